/*
 * Hilt base for a dialog fragment. Attaching the fragment builds a context wrapper from the raw
 * fragment context and then injects the subclass once through the fragment component.
 * componentManager() builds that component lazily. getContext and the layout inflater both return
 * the wrapper, so views and code in the dialog see the Hilt context. injectedFlag and
 * contextWrapper are the state that keeps this work from being repeated across attach callbacks.
 */
package newer;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the 7-day event's prize dialog (zaltatra.SocialGiftDialog, over DialogFragment):
 * wraps the context, creates the fragment component and injects the dialog through it on attach,
 * and hands view models out of Hilt's factory.
 */
public abstract class NewerPrizeDialogBase extends androidx.fragment.app.DialogFragment
        implements GeneratedComponentManagerHolder {

    /**
     * volatile is needed so the lock-free first read sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * This is a private lock object rather than this, so outside code that synchronizes on the
     * fragment cannot block creation of the manager.
     */
    public final Object componentLock = new Object();
    public boolean disableGetContextFix = false;
    /**
     * This stays null until the first attach or getContext call builds it; after that, the same
     * wrapper is handed out for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    public boolean injectedFlag = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking ensures a single manager per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The manager is made through the overridable createComponentManager, so a
                    // subclass can supply a different manager while still going through this lazy
                    // creation.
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

    /**
     * Built at most once, and the fix flag is taken from the same base context.
     */
    public final void injectContextIfNeeded() {
        if (contextWrapper == null) {
            // The wrapper is built from super.getContext() rather than getContext(), because the
            // override below calls back into this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!injectedFlag) {
            // Marked before injecting, so a second onAttach call does not inject again.
            injectedFlag = true;
            ((zaltatra.FragmentEntryPoint) generatedComponent()).injectZaltatraPrizeDialogFragment(UnsafeCasts.<zaltatra.SocialGiftDialog>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when detached, except when the fix is disabled; then the earlier wrapper
        // comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // After a normal attach the wrapper already exists, so this call only returns it.
        injectContextIfNeeded();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) itself calls onAttach(Activity) when the host has an
        // activity. The activity check and the injection there therefore usually run first, and
        // the two calls below find the wrapper built and the flag set.
        super.onAttach(context);
        // The wrapper is built before injection, so anything injected that reads getContext
        // already receives the Hilt context.
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The wrapper passed in is made from the inflater rather than from contextWrapper, so the
        // cloned inflater keeps the inflater's own context behind the Hilt wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The layout inflater is cloned around the Hilt wrapper so views inflate with injected
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching to a different activity is rejected, which rules out a retained fragment
        // moving between activities.
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // These calls run after the check, so a rejected activity never gets a wrapper or an
        // injection.
        injectContextIfNeeded();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
