/*
 * Adds Hilt support to a dialog fragment that is injected as AwardDialogFragment through
 * LimitedTaskDialogEntryPoint. The component manager is created lazily, and a context wrapper
 * bound to this fragment is created on first attach and kept. The fields are injected once during
 * attach. getContext, the layout inflater and the default ViewModel factory all go through Hilt's
 * managers, so none of them see the component until attach has run.
 */
package task.limit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-aware variant of {@link app.base.BaseDialogFragment}.
 */
public abstract class LimitedTaskDialogBase extends BaseDialogFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Read without the lock on the fast path; volatile makes the double-checked creation in
     * componentManager() visible across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix = false;
    public ContextWrapper contextWrapper;
    public boolean injectedFlag = false;

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void injectContextIfNeeded() {
        if (contextWrapper == null) {
            // Runs only while contextWrapper is null. The flag read here is the only place
            // disableGetContextFix becomes true, so the flag implies a cached wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * injectedFlag flips before the entry point call, so repeated attach callbacks inject once.
     * The cast requires this object to be an AwardDialogFragment.
     */
    public void injectOnce() {
        if (!injectedFlag) {
            injectedFlag = true;
            ((LimitedTaskDialogEntryPoint) generatedComponent()).injectDialog((AwardDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null before attach; when the fix is disabled, the wrapper created at attach keeps being
        // returned even after the base context goes away.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectContextIfNeeded();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around the inflater on every call; the cached contextWrapper is
        // not used here.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //noinspection deprecation
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the base class's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
