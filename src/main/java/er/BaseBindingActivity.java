/*
 * Base class of RemarkActivity that builds the activity's Hilt component lazily and injects the
 * activity once. The constructor registers a context listener, and that listener fires inject().
 * inject() gets the component from componentManager(), which creates the manager under a lock on
 * first use, then casts it to ActivityInjector and passes this activity. View models requested
 * through the default factory go through Hilt's activity factory, which wraps the superclass's
 * factory.
 */
package er;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRechargeActivity;
import com.welvidor.natives.ivp.profile.remark.RemarkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of RemarkActivity: once a context is available it injects the activity through the
 * activity component (ActivityInjector), and its view models are resolved through Hilt.
 */
public abstract class BaseBindingActivity extends BaseRechargeActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so that a thread which sees a non-null manager outside the lock also
     * sees it fully built.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * This lock guards only the first creation of the manager; once the manager exists, reads take
     * no lock.
     */
    private final Object componentLock = new Object();

    /**
     * Turns true on the first inject() and is never reset, so every later call does nothing.
     */
    private boolean injected = false;

    public BaseBindingActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The check is done twice: the unlocked read skips the lock once the manager exists, and
        // the second read inside the lock stops two threads from each creating a manager.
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

    protected void inject() {
        // The flag is set before the injector runs, so a re-entrant call during injection does
        // nothing, and an injection that throws is not retried.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectRemarkActivity((RemarkActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it knows and passes all others to the superclass
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
