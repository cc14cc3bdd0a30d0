package app.di;

import android.content.Context;

import com.welvidor.natives.ivp.IvpSettingActivity;

import app.base.BaseActivity;

/**
 *  Parent of the setting activity that injects it through Hilt.
 */
public abstract class BaseSettingActivity extends BaseActivity implements hx.c_2 {

  public BaseSettingActivity() {
    super();
    // Registering in the constructor makes injection run as soon as a context is available, before
    // code that reads the injected fields.
    this.registerInjectionListener();
  }

  /** Lazily created component manager */
  public volatile bx.a_2 activityComponentManager;

  /** Guards creation of the component manager */
  public final Object componentLock = new Object();

  /** Set once injection has run */
  public boolean injected = false;

  @Override
  public final bx.a_2 u() {
    // Double-checked locking. The volatile field and the lock together ensure only one component
    // manager is created when calls race.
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
    // The flag is set before injecting, so neither a repeat call nor a failure inside injection
    // runs it again.
    if (!this.injected) {
      this.injected = true;
      ((SettingActivityInjector) this.m()).injectSettingActivity((IvpSettingActivity) hx.g_2.a(this));
    }
  }

  /** Injects as soon as a context is available */
  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new f.d_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  public bx.a_2 createComponentManager() {
    return new bx.a_2(this);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object m() {
    return this.u().m();
  }

}
