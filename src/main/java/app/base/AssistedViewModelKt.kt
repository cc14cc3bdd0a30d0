/*
 * Property delegates that build view models from a lambda taking a SavedStateHandle, each choosing
 * which store holds the model and which bundle seeds the handle. Every returned Lazy runs its
 * store, extras and factory lambdas only on first access, after which the store keeps the model.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// View model scoped to this fragment, built by viewModelProducer from its SavedStateHandle.
inline fun <reified T : ViewModel> Fragment.fragmentViewModel(
    noinline viewModelProducer: (SavedStateHandle) -> T,
): Lazy<T> {
    // This is a lambda, so arguments are read only when the model is first requested.
    val factoryProducer = {
        AssistedOwnerFactory(this, viewModelProducer, arguments)
    }

    // No thread synchronisation is used; the owner is simply this fragment.
    val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    return createViewModelLazy(
        T::class,
        { owner.value.viewModelStore },
        { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer
    )
}

// View model scoped to the host activity, built by viewModelProducer from its SavedStateHandle.
inline fun <reified T : ViewModel> Fragment.activityViewModel(
    noinline viewModelProducer: (SavedStateHandle) -> T,
): Lazy<T> {
    val factoryProducer = {
        AssistedFragmentFactory(this, viewModelProducer, arguments)
    }
    // The store and extras come from the host activity, so requireActivity throws if the model is
    // first accessed before attach.
    return createViewModelLazy(
        T::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        factoryProducer
    )

}

// View model scoped to this activity; the intent extras seed its SavedStateHandle.
inline fun <reified T : ViewModel> FragmentActivity.intentViewModel(noinline viewModelProducer: (SavedStateHandle) -> T): Lazy<T> {
    val factoryProducer = { AssistedActivityFactory(this, viewModelProducer, intent.extras) }
    // intent.extras is read only when the model is first created, so later intent changes don't
    // reach a model already in the store.
    return ViewModelLazy(
        T::class,
        ComponentActivityViewModelStore(this),
        factoryProducer,
        ComponentActivityCreationExtras(null, this)
    )
}
