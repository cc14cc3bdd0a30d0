/*
 * Gives InviteRegisterActivity its Hilt wiring in this shared base. The constructor registers a
 * context listener, and the listener calls inject. inject asks componentManager for the generated
 * component and hands the activity to ActivityInjector. The component manager is built lazily on
 * first request. The default view-model factory is wrapped so that Hilt view models resolve
 * through the same component.
 */
package app.mine.invite;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseRechargeActivity;

import com.welvidor.natives.ivp.mainpage.mine.inviteregister.InviteRegisterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of InviteRegisterActivity: its activity component, its injection once a context is
 * available, and Hilt's view-model factory.
 */
public abstract class InviteBaseActivity extends BaseRechargeActivity implements GeneratedComponentManagerHolder {
  /**
   * Returns the generated component
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager which knows how to create the generated component.
   */
  public ActivityComponentManager createComponentManager() {
    // componentManager calls this only while its field is still null, under componentLock, so a
    // subclass override supplies the single manager.
    return new ActivityComponentManager(this);
  }

  public volatile ActivityComponentManager componentManager;

  /**
   * This lock guards only the creation of componentManager; injection itself takes no lock.
   */
  public final Object componentLock = new Object();

  /**
   * Set before the injector call, so a second context callback returns at once.
   */
  public boolean injected = false;

  /**
   * Registering in the constructor makes injection run once the context is available, before
   * subclass code that follows super.onCreate.
   */
  public InviteBaseActivity() {
    registerInjectListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
      injected = true;
      ((ActivityInjector) generatedComponent())
          .injectInviteRegisterActivity((InviteRegisterActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Final, so subclasses cannot drop the hook. The anonymous listener reaches the outer instance
   * and calls inject, which stays overridable.
   */
  public final void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        InviteBaseActivity.this.inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the one from super, so view models without Hilt annotations still come
    // from the framework's default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
