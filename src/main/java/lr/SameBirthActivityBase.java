/*
 * Wires Hilt injection into SameBirthActivity. Registering in the constructor makes a context
 * listener call inject, which reads ActivityInjector from the component and fills the activity's
 * fields once. componentManager builds the ActivityComponentManager on demand under componentLock,
 * and generatedComponent and the default view-model factory both depend on it.
 */
package lr;

import android.content.Context;

import com.welvidor.natives.ivp.samebirth.SameBirthActivity;

/**
 *  Parent of SameBirthActivity that injects it through Hilt and gives it Hilt's view-model factory.
 */
public abstract class SameBirthActivityBase extends app.base.BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  public SameBirthActivityBase() {
    super();
    // The listener is added in the constructor so that injection happens once a context exists,
    // ahead of any use of injected fields.
    this.registerInjectionListener();
  }

  /** Lazily created component manager */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager;

  /** Guards creation of the component manager */
  public final Object componentLock = new Object();

  /** Set once injection has run */
  public boolean injected = false;

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists. The second null check under the
    // lock stops two racing threads from each creating one.
    if (this.activityComponentManager == null) {
      synchronized (this.componentLock) {
        if (this.activityComponentManager == null) {
          this.activityComponentManager = this.createComponentManager();
        }
      }
    }

    return this.activityComponentManager;
  }

  /** Injects the activity once */
  public void inject() {
    // The flag is set first, so a second listener call or a thrown exception never injects twice.
    if (!this.injected) {
      this.injected = true;
      ((ActivityInjector) this.generatedComponent()).injectSameBirthActivity((SameBirthActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /** Injects as soon as a context is available */
  public final void registerInjectionListener() {
    // The listener runs when the activity's onCreate dispatches context availability, so fields
    // are injected before code after super.onCreate reads them.
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * It is public and not final, so a subclass may return another manager. The double-checked lock
   * in componentManager calls it once per activity.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the parent's factory: keys in the Hilt set are built by Hilt, and anything else falls
    // back to the parent factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager every time, so the first call, normally from inject, creates
    // the manager.
    return this.componentManager().generatedComponent();
  }

}
