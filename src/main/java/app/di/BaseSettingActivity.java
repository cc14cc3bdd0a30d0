/*
 * Base for the setting activity that attaches a Hilt activity component and injects the concrete
 * IvpSettingActivity. The constructor registers a listener that calls inject() once a context
 * exists. generatedComponent() builds the component manager on its first call, under
 * componentLock. The default view-model factory is wrapped so Hilt can supply view models.
 */
package app.di;

import android.content.Context;

import com.welvidor.natives.ivp.IvpSettingActivity;

import app.base.BaseActivity;

/**
 *  Parent of the setting activity that injects it through Hilt.
 */
public abstract class BaseSettingActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  public BaseSettingActivity() {
    super();
    // Registered in the constructor so injection is tied to when the context first becomes
    // available, not to a later lifecycle step.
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
    // The outer null check avoids locking on every call; the inner one, under the lock, keeps
    // concurrent first calls from creating two managers.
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
    if (!this.injected) {
      // Flag first, then inject: a repeated callback or direct call does nothing. The cast
      // requires the runtime object to be an IvpSettingActivity.
      this.injected = true;
      ((SettingActivityInjector) this.generatedComponent()).injectSettingActivity((IvpSettingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /** Injects as soon as a context is available */
  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

}
