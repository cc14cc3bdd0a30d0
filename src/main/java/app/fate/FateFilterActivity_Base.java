/*
 * Gives FateFilterActivity its Hilt activity component and one-time member injection. A
 * context-available listener registered in the constructor calls injectIfNeeded, so injection
 * waits until the activity reports a context. That method casts the lazily built, lock-guarded
 * component to FateFilterEntryPoint and injects this instance. The default ViewModel factory goes
 * through Hilt's activity factory, which is how FateFilterViewModel gets its dependencies.
 */
package app.fate;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRechargeActivity;

import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FateFilterActivity_Base extends BaseRechargeActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile because the first null check runs outside the lock; it is assigned once, inside the
   * lock, by createComponentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stays true once set, so later context callbacks do nothing.
   */
  public boolean injected = false;

  public FateFilterActivity_Base() {
    addInjectionListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set first, so a failing inject is not attempted again.
      injected = true;
      ((FateFilterEntryPoint) generatedComponent()).inject((FateFilterActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt first, falling back to the superclass factory for
    // ViewModels Hilt does not bind.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
