/*
 * Base dialog fragment that lazily builds a FragmentComponentManager, wraps the fragment's
 * context, and injects its own fields as a TeenagerHintDialogFragment through
 * FragmentComponentInjector. On attach, initContext creates the wrapper once and inject runs once.
 * Afterwards, getContext and onGetLayoutInflater hand out wrapped contexts, so views and lookups
 * see the fragment's component. componentManager() uses double-checked locking so that at most one
 * manager is created.
 */
package app.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import teenager.TeenagerHintDialogFragment;

public abstract class HiltFragmentBase extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Cached reference of the created component manager. This is unsafe to read without
     * synchronizing on componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object guarding the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Set before the injector call, so later attaches skip injection even if the fragment is
     * attached again.
     */
    public boolean injected = false;

    /**
     * Creates and returns a component manager for this.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Gets the component manager. It will be created if null.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // The first null check skips locking once the manager exists. The second check, under the
        // lock, stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Surface the Hilt-generated ViewModel Factory by default.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Initialized lazily in initContext().
    public ContextWrapper contextWrapper;

    /**
     * Copied from the FragmentGetContextFix flag in initContext; getContext reads it to decide
     * whether to return null after detach.
     */
    public boolean fixedContext;

    /**
     * Only the first call builds the wrapper, and later calls keep it even if the base context
     * changes. onAttach(Activity) rejects a different activity before this runs.
     */
    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fixedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects this fragment's fields once through the generated component.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The injection target is TeenagerHintDialogFragment, the only type the entry point
            // accepts.
            final TeenagerHintDialogFragment fragment = UnsafeCasts.unsafeCast(this);
            ((FragmentComponentInjector) this.generatedComponent()).injectTeenagerHintDialogFragment(fragment);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper is captured before initContext runs, so it is null only on the first attach;
        // a re-attach must find the same activity inside the existing wrapper or the state check
        // fails with the message below.
        final ContextWrapper wrapper = contextWrapper;
        // Ensure the attached activity has not changed
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initContext and inject each guard themselves, so running them here after the other
        // onAttach overload has already run does nothing more.
        initContext();
        inject();
    }

    @Override
    public android.content.Context getContext() {
        // When the base context is null and fixedContext is false, this returns null. When
        // fixedContext is true, it returns the wrapper even without a base context.
        if (super.getContext() == null && !fixedContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Wraps the inflater's own context rather than the fragment's, so views inflated through
        // the cloned inflater resolve against the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
