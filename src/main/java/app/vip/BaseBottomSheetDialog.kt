/*
 * Bottom sheet base that connects a fragment to Hilt. One lazily created FragmentComponentManager
 * serves both the component and the context wrapping, so views and lookups see the fragment
 * component. The wrapper is made once, at attach or on the first getContext, and view-model
 * lookups go through Hilt's fragment factory over the default one.
 */
package app.vip

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt-aware bottom sheet: the sheet gets its component from the host activity's, its context and
 * inflater are wrapped as Hilt wraps them, and view models come from Hilt's factory.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null

    override fun componentManager(): FragmentComponentManager {
        // Created on the first call and reused afterwards, so every caller shares one component.
        return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun wrapContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    override fun getContext(): Context? {
        // Before attach there is no base context, so null is returned instead of a wrapper around
        // null.
        if (super.getContext() == null) return null
        wrapContextIfNeeded()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        wrapContextIfNeeded()
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        wrapContextIfNeeded()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each call wraps a fresh context around the inflater instead of reusing contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
