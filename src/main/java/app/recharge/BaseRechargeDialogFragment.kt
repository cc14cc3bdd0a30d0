/*
 * Base for recharge dialog fragments that use Hilt's component and view models. componentManager
 * builds one FragmentComponentManager on first use, and generatedComponent returns its component.
 * getContext and both onAttach overloads share one wrapped context, built from the first base
 * context seen, while each layout inflater is cloned around a wrapper of its own. No injection
 * method is called here.
 */
package app.recharge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt-aware base of the recharge dialogs: the fragment gets its component from the host
 * activity's, its context and inflater are wrapped as Hilt wraps them, and view models come from
 * Hilt's factory, so the dialog's @HiltViewModel view models get their injected arguments.
 */
abstract class BaseRechargeDialogFragment : DialogFragment(), GeneratedComponentManagerHolder {

    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null

    override fun componentManager(): FragmentComponentManager {
        // Created on first use and kept for the fragment's lifetime.
        return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Builds the wrapper only once, so a later attach keeps the first wrapper, still tied to the
     * first context the fragment had.
     */
    private fun wrapContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    override fun getContext(): Context? {
        // Detached fragments have no context to wrap.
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
        // Wraps the inflater itself rather than the cached contextWrapper, so each inflater gets a
        // new wrapper around it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
