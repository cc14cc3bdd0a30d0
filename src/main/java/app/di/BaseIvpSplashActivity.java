package app.di;

import android.content.Context;

import com.welvidor.natives.ivp.IvpSplashActivity;

/**
 *  Parent of the splash activity that injects it through Hilt.
 */
public abstract class BaseIvpSplashActivity extends app.splash.BaseSplashActivity implements hx.c_2 {

  public BaseIvpSplashActivity() {
    super();
    // The listener is added in the constructor so that injection happens once a context exists,
    // ahead of any use of injected fields.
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
      ((SplashActivityInjector) this.m()).injectSplashActivity((IvpSplashActivity) hx.g_2.a(this));
    }
  }

  /** Injects as soon as a context is available */
  public final void registerInjectionListener() {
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
