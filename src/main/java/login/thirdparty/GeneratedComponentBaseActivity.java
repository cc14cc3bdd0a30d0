/*
 * Base activity that connects the login activity to Hilt's activity component. componentManager
 * creates a single ActivityComponentManager on first use; generatedComponent asks that manager for
 * the component, and inject casts the component to ThirdPartyLoginInjector to fill the members of
 * ThirdPartyLoginSupportActivity. The constructor registers a context-available listener so
 * injection runs once the activity has a context, and the injected flag limits it to one run.
 * getDefaultViewModelProviderFactory wraps the platform factory so Hilt can create the ViewModels
 * it knows about.
 */
package login.thirdparty;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRechargeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedComponentBaseActivity extends BaseRechargeActivity implements
    GeneratedComponentManagerHolder {
  /**
   * volatile so the unlocked first null check in componentManager sees a fully built manager
   * published by another thread.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable hook; componentManager calls it at most once, while holding componentLock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids taking the lock once the manager exists, and
    // the inner check stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public boolean injected = false;

  public void inject() {
    // The flag is set before the injection call, so any later call, including one made during
    // injection, returns early.
    if (!injected) {
      injected = true;
      ((ThirdPartyLoginInjector) generatedComponent()).inject(
          UnsafeCasts.<ThirdPartyLoginSupportActivity>unsafeCast(this));
    }
  }

  public GeneratedComponentBaseActivity() {
    // 这段代码的作用是注册一个上下文可用监听器，当上下文信息（Context）可用时，会调用 inject() 方法来执行初始化和注入操作。
    registerInjectionListener();
  }

  public final void registerInjectionListener() {
    // The listener fires from ComponentActivity's onCreate, so injected members are ready once a
    // subclass's call to super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the platform factory to Hilt, which uses it for any ViewModel Hilt does not create
    // itself.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
