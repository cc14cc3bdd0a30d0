/*
 * Wires Hilt injection into the greeting activity. The constructor registers a listener that runs
 * injectOnce when a context becomes available; injectOnce casts the lazily built component to
 * CustomGreetingEntryPoint and injects this activity as a CustomGreetingActivity. The component
 * manager is created once under double-checked locking, and the default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package app.greeting;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRechargeActivity;

import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class GreetingBaseActivity extends BaseRechargeActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile ensures the unsynchronized first read in componentManager sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object lock = new Object();

    /**
     * The flag is set before injection runs, so later calls to injectOnce do nothing.
     */
    public boolean injected = false;

    public GreetingBaseActivity() {
        registerInjectListener();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            CustomGreetingEntryPoint entryPoint = (CustomGreetingEntryPoint) generatedComponent();
            // The concrete activity must be a CustomGreetingActivity, or the cast throws.
            entryPoint.injectInto((CustomGreetingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                GreetingBaseActivity.this.injectOnce();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
