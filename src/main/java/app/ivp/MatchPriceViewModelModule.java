/*
 * Registers MatchPriceViewModel with Hilt through two nested modules. One binds the view model
 * into the ViewModel map inside ViewModelComponent, keyed by its fully qualified class name. The
 * other, installed in ActivityRetainedComponent, adds that same name to the key set. Both string
 * literals name the same entry, so they must stay identical.
 */
package app.ivp;

import androidx.lifecycle.ViewModel;

import com.welvidor.natives.ivp.common.MatchPriceViewModel;

import dagger.Binds;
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
    topLevelClass = MatchPriceViewModel.class
)
public final class MatchPriceViewModelModule {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MatchPriceViewModelBindsModule {
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.welvidor.natives.ivp.common.MatchPriceViewModel")
    public abstract ViewModel bindMatchPriceViewModel(MatchPriceViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MatchPriceViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      // Must equal the StringKey on bindMatchPriceViewModel.
      return "com.welvidor.natives.ivp.common.MatchPriceViewModel";
    }
  }
}
