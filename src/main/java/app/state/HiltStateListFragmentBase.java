/*
 * Gives StateListFragment a Hilt fragment component: each onAttach overload wraps the host context
 * and runs inject(), which casts the component to StateListFragmentInjector and injects the
 * fragment's fields only on the first call. The wrapped context is what getContext and the layout
 * inflater hand out. View models come from Hilt's fragment factory.
 */
package app.state;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.welvidor.natives.ivp.ralsania.StateListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of a list of states (StateListFragment): on attach it wraps the context in the
 * fragment component's and injects the fragment once through StateListFragmentInjector; view
 * models are resolved through Hilt.
 */
public abstract class HiltStateListFragmentBase extends RxFragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean disableGetContextFix = false;
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field lets unlocked reads see a finished manager,
        // and the second null check under the lock keeps two threads from making two.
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

    /**
     * The wrapper is built once from the first base context; later attaches reuse it, which is why
     * onAttach(Activity) checks it against the new activity.
     */
    private void injectContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // super.onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
        // this runs twice per attach; the flag lets only the first call inject.
        if (!injected) {
            injected = true;
            ((StateListFragmentInjector) generatedComponent())
                    .injectStateListFragment((StateListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null goes back while the base context is null, before attach or after detach, unless the
        // fix flag was off at attach; then the wrapper kept from that attach comes back even after
        // detach.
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
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectContextIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component wrapper gives views inflated here a context tied
        // to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
