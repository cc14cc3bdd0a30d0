/*
 * Base application that owns the Hilt application component and injects the concrete
 * IvpApplication at start-up. The supplier builds the component on first use, with an
 * ApplicationContextModule wrapping this application, and both inject() and generatedComponent()
 * go through that same manager.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.welvidor.natives.ivp.IvpApplication;

/**
 *  Parent of the application that sets up its Dagger component.
 */
public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /** Set once the application has been injected */
  public boolean injected = false;

  /** Creates the application component on first use */
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this))
          .build();
    }
  });

  /** Injects the application once */
  public void inject() {
    if (!this.injected) {
      // The flag is set before the injection call, so a repeated inject() does nothing. The cast
      // only succeeds if the runtime object is an IvpApplication.
      this.injected = true;
      ((IvpApplicationInjector) this.generatedComponent()).injectApplication((IvpApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so a subclass that calls super first already has its
    // fields set.
    inject();

    super.onCreate();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

}
