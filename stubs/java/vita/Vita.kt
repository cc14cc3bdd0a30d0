// Stand-in for Vita (com.androidisland.arch:vita, not served), named as its callers import it:
// view models kept for one owner, shared by several owners while any of them lives, or kept
// for the whole process.
package vita

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Who keeps a view model alive. */
sealed class VitaOwner {
    /** The owner alone, as a plain ViewModelProvider of it does. */
    class Single(val owner: LifecycleOwner) : VitaOwner()

    /** Every owner that asks for the view model; it is cleared when the last one is destroyed. */
    class Multiple(val owner: LifecycleOwner) : VitaOwner()

    /** The process. */
    object Global : VitaOwner()
}

/** The owner kind chosen by [Vita.with]. */
class VitaProvider internal constructor(val owner: VitaOwner) {
    val vitaOwner: VitaOwner
        get() = owner
}

/** The one Vita of the process. */
val Any.vita: Vita
    get() = Vita

object Vita {
    private val globalStore = ViewModelStore()
    private val sharedStores = HashMap<Class<*>, ViewModelStore>()
    private val sharedOwners = HashMap<Class<*>, MutableSet<LifecycleOwner>>()

    fun with(owner: VitaOwner) = VitaProvider(owner)

    fun createSingleProvider(owner: LifecycleOwner, factory: ViewModelProvider.Factory?): ViewModelProvider {
        val storeOwner = owner as ViewModelStoreOwner
        return ViewModelProvider(storeOwner.viewModelStore, factory ?: defaultFactory(owner))
    }

    /** The store of [modelClass] shared by its owners; [owner] joins them until it is destroyed. */
    fun <T : ViewModel> createMultipleProvider(
        modelClass: Class<T>,
        owner: LifecycleOwner,
        factory: ViewModelProvider.Factory?,
    ): ViewModelProvider {
        val store = sharedStores.getOrPut(modelClass) { ViewModelStore() }
        val owners = sharedOwners.getOrPut(modelClass) { HashSet() }
        if (owners.add(owner)) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    owners.remove(owner)
                    // An activity recreated for a configuration change joins again as a new owner.
                    val recreated = (owner as? Activity)?.isChangingConfigurations == true
                    if (owners.isEmpty() && !recreated) {
                        sharedStores.remove(modelClass)?.clear()
                        sharedOwners.remove(modelClass)
                    }
                }
            })
        }
        return ViewModelProvider(store, factory ?: defaultFactory(owner))
    }

    fun createGlobalProvider(factory: ViewModelProvider.Factory?): ViewModelProvider =
        ViewModelProvider(globalStore, factory ?: ViewModelProvider.NewInstanceFactory())

    private fun defaultFactory(owner: LifecycleOwner): ViewModelProvider.Factory =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.NewInstanceFactory()
}
