/*
 * Registers AccountLoginViewModel with Hilt in two places. KeyModule adds its class-name key to
 * the key set in the retained component. BindsModule places the injected instance under the same
 * string in the view model map. Hilt's view model factory uses the set to decide that it owns a
 * class and the map to build it, so the two strings must stay equal.
 */
package account.login;

import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.login.account.AccountLoginViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * AccountLoginViewModel's Hilt modules: its key in the key set, its binding in the view model map.
 */
@OriginatingElement(topLevelClass = AccountLoginViewModel.class)
public final class ViewModelModules {
  private ViewModelModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Takes the key from AccountLoginViewModelKeyProvider rather than writing the string again
      // here.
      return accountlogin.AccountLoginViewModelKeyProvider.provide();
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvidor.ivp.login.account.AccountLoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AccountLoginViewModel vm);
  }
}
