/*
 * Sets up Hilt injection for SearchActivity. The constructor registers a context-available
 * listener; when it fires, injectActivity gets the lazily created activity component, casts it to
 * SearchActivityEntryPoint and injects this instance once. The default ViewModel factory is also
 * routed through Hilt.
 */
package app.dating;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.welvidor.natives.ivp.mainpage.search.SearchActivity;

import app.base.BaseRechargeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that performs the Hilt injection of SearchActivity once a context is available.
 */
public abstract class SearchBaseActivity extends BaseRechargeActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a component published inside the lock is visible to threads reading it
   * outside the lock.
   */
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SearchBaseActivity() {
    addInjectionListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two racing threads from both creating one.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  public ActivityComponentManager createComponent() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    // The flag makes a repeated context callback inject only once; the cast assumes this object is
    // a SearchActivity.
    if (!injected) {
      injected = true;
      ((SearchActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<SearchActivity>unsafeCast(this));
    }
  }

  public final void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's activity factory so Hilt view models can be created
    // while other view models still go to the original factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
