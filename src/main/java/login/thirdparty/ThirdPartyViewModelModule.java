/*
 * Registers ThirdPartyViewModel with Hilt under one string key, declared in two modules.
 * HiltViewModelKeyModule adds the key to the key set in the activity-retained component.
 * ViewModelMapBindingModule binds the ViewModel under the same key in the ViewModel map of the
 * ViewModel component. Hilt's factory uses the key set to decide whether it creates a requested
 * class and the map to obtain the instance, so the two strings must stay identical.
 */
package login.thirdparty;

import androidx.lifecycle.ViewModel;

import com.welvidor.ivp.login.login.ThirdPartyViewModel;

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

@OriginatingElement(
    topLevelClass = ThirdPartyViewModel.class
)
public final class ThirdPartyViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class HiltViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must match the StringKey in ViewModelMapBindingModule and the ViewModel's fully qualified
      // class name, or Hilt will not find the ViewModel.
      return "com.welvidor.ivp.login.login.ThirdPartyViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelMapBindingModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.welvidor.ivp.login.login.ThirdPartyViewModel")
    public abstract ViewModel bindViewModel(ThirdPartyViewModel viewModel);
  }
}
