/*
 * Gives state-list activities Hilt field injection. A component manager is created lazily under a
 * lock. A context-available listener registered in the constructor calls inject() once, which
 * casts this activity to UserStateListActivity and hands it to the component's injector. The
 * default ViewModel factory is also routed through Hilt's activity factory.
 */
package app.state;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.welvidor.natives.ivp.ralsania.UserStateListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.base.BaseRechargeActivity;

public abstract class InjectableStateListActivity extends BaseRechargeActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first read in componentManager() sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards inject() so that a second context-available callback does not inject twice.
     */
    public boolean injected;

    public InjectableStateListActivity() {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor so the listener is already in place when the activity's
        // context first becomes available, and injection runs at that moment.
        registerContextListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector call. The unchecked cast succeeds only when the
            // running subclass really is a UserStateListActivity.
            injected = true;
            ((UserStateListActivityInjector) generatedComponent()).injectUserStateListActivity(UnsafeCasts.<UserStateListActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory so that ViewModels requested
        // from this activity can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
