/*
 * Adds Hilt injection to NewPelroTorDialogFragment. On attach it wraps the host context, lazily
 * creates the fragment component manager, and injects the fragment through FragmentInjector once.
 * getContext and onGetLayoutInflater hand out the wrapped context, so views and lookups reach the
 * component. getDefaultViewModelProviderFactory routes view models through Hilt. The manager, the
 * wrapper and the injected flag are kept per instance after the first attach.
 */
package dialogs.pelrotor;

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
 * Hilt-aware variant of {@link app.base.BaseDialogFragment} for {@link NewPelroTorDialogFragment}:
 * injects it through the fragment component and makes its view models with Hilt's factory.
 */
public abstract class HiltNewPelroTorDialogBase extends BaseDialogFragment
        implements GeneratedComponentManagerHolder {

    /**
     * volatile lets other threads see the manager fully built after the lock-free first check.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Used only to guard creation of componentManager. Because it is a private object rather than
     * the fragment itself, other code that synchronizes on the fragment does not contend with it.
     */
    public final Object componentLock = new Object();
    /**
     * When true, getContext keeps returning the cached wrapper even after the base context has
     * gone.
     */
    public boolean disableGetContextFix = false;
    public ContextWrapper contextWrapper;
    /**
     * Nothing in this class resets the flag, so a fragment attached again after a detach is not
     * injected a second time.
     */
    public boolean injectedFlag = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking, so only one manager is ever created, even under concurrent
        // calls.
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

    /**
     * componentManager() calls this under the lock, so along that path it runs at most once per
     * fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The wrapper is built once, and the fix flag is read from the same base context at the same
     * moment.
     */
    public final void injectContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        // The flag is set first, so the Context and Activity onAttach overloads together inject
        // only once.
        if (!injectedFlag) {
            injectedFlag = true;
            ((FragmentInjector) generatedComponent()).injectNewPelroTorDialogFragment((NewPelroTorDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the fix is disabled; then the cached wrapper is
        // still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper on the first call if onAttach has not done so yet, provided a base
        // context exists.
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
        // Inflated views receive the Hilt context wrapper rather than the plain one.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity than its cached wrapper.
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // On the first attach the wrapper is null, so the check passes and this builds the wrapper
        // from the new activity's context. Example: a later attach to a different activity finds
        // the old wrapper and the check throws.
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are resolved through Hilt, falling back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
