package app.income.inject;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRechargeActivity;

import com.welvidor.natives.ivp.income.record.ExchangeAndWithdrawRecordActivity;

public abstract class HiltBaseActivity extends BaseRechargeActivity implements hx.c_2 {
  /**
   * Returns the generated component
   */
  @Override
  public final Object m() {
    return u().m();
  }

  /**
   * Creates the component manager which knows how to create the generated component.
   */
  public bx.a_2 createComponentManager() {
    return new bx.a_2(this);
  }

  public volatile bx.a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Registering in the constructor makes injection run once the context is available, before
   * subclass code that follows super.onCreate.
   */
  public HiltBaseActivity() {
    registerInjectListener();
  }

  @Override
  public final bx.a_2 u() {
    // Double-checked locking. The field is volatile so other threads see a fully built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Injects the member fields in this Activity.
   */
  public void inject() {
    // The flag stops repeated context callbacks from injecting twice.
    if (!injected) {
      // The casts assume the concrete activity is ExchangeAndWithdrawRecordActivity. Any other
      // subclass fails with ClassCastException.
      injected = true;
      ((ExchangeRecordInjector) m())
          .injectActivity((ExchangeAndWithdrawRecordActivity) hx.g_2.a(this));
    }
  }

  public final void registerInjectListener() {
    addOnContextAvailableListener(new f.d_2() {
      @Override
      public void a(Context context) {
        HiltBaseActivity.this.inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
