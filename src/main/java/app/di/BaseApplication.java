package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.welvidor.natives.ivp.IvpApplication;

/**
 *  Parent of the application that sets up its Dagger component.
 */
public abstract class BaseApplication extends Application implements hx.c_2 {
  /** Set once the application has been injected */
  public boolean injected = false;

  /** Creates the application component on first use */
  public final bx.d_2 componentManager = new bx.d_2(new bx.f_2() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .applicationContextModule(new dx.c_2(BaseApplication.this))
          .build();
    }
  });

  /** Injects the application once */
  public void inject() {
    // The flag keeps injection to at most one run. It is set before injecting, so a call that
    // throws is never retried.
    if (!this.injected) {
      this.injected = true;
      ((ApplicationInjector) this.m()).injectApplication((IvpApplication) hx.g_2.a(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so injected fields are already set when the rest of
    // startup reads them.
    inject();

    super.onCreate();
  }

  @Override
  public final bx.d_2 u() {
    return this.componentManager;
  }

  @Override
  public final Object m() {
    return this.u().m();
  }

}
