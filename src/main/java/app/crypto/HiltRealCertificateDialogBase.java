/*
 * Hooks RealCertificateDialogFragment into Hilt's fragment component on top of BaseDialogFragment.
 * A lazily built FragmentComponentManager supplies the generated component, which inject casts to
 * FragmentInjector to set the fragment's field. Both onAttach overloads first build the context
 * wrapper, then inject, and the injected flag turns the second call into a no-op. getContext, the
 * layout inflater and the default view model factory all route through that component.
 */
package app.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import app.base.BaseDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RealCertificateDialogFragment: a context wrapper bound to the fragment component (so its
 * view model comes from Hilt's factory) and one injection, whichever onAttach overload runs first.
 */
public abstract class HiltRealCertificateDialogBase extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeContext and kept from then on; getContext hands this out instead of
     * the host's context.
     */
    public ContextWrapper contextWrapper;

    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext then keeps returning
     * the existing wrapper even after the host context is gone.
     */
    public boolean contextFixApplied;

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Checked again under componentLock, so two racing first callers still create only one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void initializeContext() {
        if (contextWrapper == null) {
            // Built from the host context of the first call; later calls reuse it even if the host
            // context has changed since.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag keeps injection to one pass over both onAttach overloads.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectRealCertificateDialog((RealCertificateDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false this returns null, as a detached fragment would.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach, with no wrapper yet, always passes; a later attach must be to the same
        // activity that the existing wrapper already wraps.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a component-bound context in place of the
        // host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
