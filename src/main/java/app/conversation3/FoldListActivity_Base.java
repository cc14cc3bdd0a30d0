/*
 * Lets FoldListActivity take part in Hilt without Hilt's plugin. The constructor registers a
 * listener that injects members once a context is available. componentManager lazily creates the
 * ActivityComponentManager under double-checked locking, and generatedComponent is cast to
 * ActivityInjector to perform the injection. The view-model factory is wrapped so Hilt view models
 * get their dependencies. Creating the manager before a context exists would fail, so injection
 * must go through the listener rather than the constructor.
 */
package app.conversation3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welvidor.rongim.foldlist.FoldListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for FoldListActivity; it owns the component manager (which its fragments' components
 * hang from) and runs injection once a context is available.
 */
public abstract class FoldListActivity_Base extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first check in componentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * A dedicated lock, so the manager's creation does not contend with other code synchronizing
     * on the activity.
     */
    public final Object componentLock = new Object();

    /**
     * Set before injecting, so a second listener call or a direct call skips injection.
     */
    public boolean injected = false;

    public FoldListActivity_Base() {
        // Delays injection until the activity has a context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Checked again inside the lock, because another thread may have created the manager while
        // this one waited.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
     * Public so a subclass can force injection earlier; repeat calls do nothing.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectFoldListActivity((FoldListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Hilt's activity factory wraps the superclass factory, which still serves view models that
     * Hilt does not provide.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
