package app.teenager;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.welvidor.natives.ivp.teenager.TeenagerPwdActivity;

import app.base.BaseRechargeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Activity base that sets up Hilt injection by hand: a lazily built component manager and a single
 * field injection once a context exists.
 */
public abstract class HiltActivityBase extends BaseRechargeActivity implements GeneratedComponentManagerHolder {
    /**
     * Cached reference of the created component manager. This is unsafe to read without
     * synchronizing on componentLock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltActivityBase() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during creation.
        registerContextListener();
    }

    /**
     * Creates and returns a component manager for this.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Gets the component manager. It will be created if null.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field, so racing threads still create only one
        // manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /*
     * Injects this activity's fields once through the generated component.
     */
    public void inject() {
        // The flag is set before injecting, so a second context callback never injects again.
        if (!injected) {
            injected = true;
            // The injection target is TeenagerPwdActivity, the only type the entry point accepts.
            final TeenagerPwdActivity activity = UnsafeCasts.unsafeCast(this);
            ((ActivityComponentInjector) this.generatedComponent()).injectActivity(activity);
        }
    }

    /**
     * Registers a listener that performs injection once a context is available.
     */
    public final void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
