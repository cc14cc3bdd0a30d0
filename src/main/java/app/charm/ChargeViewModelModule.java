/*
 * Registers ChargeViewModel with Hilt's view model lookup in two halves. The retained-component
 * module adds the class-name string to the key set, and the view-model-component module binds the
 * instance into the map under the same string. The key and the map entry are paired only by that
 * text, so both literals must stay identical.
 */
package app.charm;

import androidx.lifecycle.ViewModel;

import com.welvidor.natives.ivp.mainpage.charge.ChargeViewModel;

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
    topLevelClass = ChargeViewModel.class
)
public final class ChargeViewModelModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    /**
     * The returned string is added to a set rather than bound alone, so other view models can
     * contribute their own keys beside it.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.welvidor.natives.ivp.mainpage.charge.ChargeViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Dagger supplies the body of this abstract method, exposing the constructed ChargeViewModel
     * as a plain ViewModel under the string key.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvidor.natives.ivp.mainpage.charge.ChargeViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ChargeViewModel viewModel);
  }
}
