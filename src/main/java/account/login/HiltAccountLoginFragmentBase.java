/*
 * Gives AccountLoginFragment its Hilt setup. On attach, the fragment wraps its base context and
 * then injects itself once through the fragment component, cast to FragmentInjector. The wrapper
 * and contextFixApplied are captured together the first time and then kept. getContext hands out
 * that wrapper in place of the raw context, and every inflater is cloned around a fresh wrapper.
 * The component manager is created lazily under componentLock, and view models come from Hilt's
 * fragment factory. Because inject casts this to AccountLoginFragment, only that class may extend
 * this one.
 */
package account.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltAccountLoginFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Null until injectContextWrapper first runs; nothing in this class clears it, so it outlives
     * detach.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixApplied;

    /**
     * volatile so that a manager published by one thread is seen fully built by others on the
     * unlocked first check.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset here, so one fragment instance is injected at most once, even across detach and
     * reattach.
     */
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Checked again under componentLock, so only one manager is created even when this is
        // called concurrently.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable; only componentManager calls it, under componentLock and while no manager
     * exists.
     */
    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Runs once; later calls keep the first wrapper and flag. The flag takes the value of
     * isFragmentGetContextFixDisabled.
     */
    public final void injectContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext on purpose: this class's getContext calls
            // injectContextWrapper, so using it here would recurse.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false. With the flag
        // true, the existing wrapper is still returned after the base context is gone.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        injectContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so
        // the wrapper and injection usually exist already and the next two calls do nothing.
        super.onAttach(context);
        injectContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapper context rather than the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only on first attach or on reattachment to the same activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextWrapper();
        inject();
    }

    public void inject() {
        // Both onAttach overloads call this; the flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectAccountLoginFragment(((AccountLoginFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        // Each call goes through componentManager, which creates the manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which serves any view model that
        // Hilt does not bind.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
