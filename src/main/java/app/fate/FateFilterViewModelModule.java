/*
 * Registers FateFilterViewModel with Hilt's ViewModel support in two parts: one module binds the
 * view model into the ViewModel map under its class-name key, and the other adds the same string
 * to the ViewModel key set.
 */
package app.fate;

import com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = FateFilterViewModel.class
)
public final class FateFilterViewModelModule {

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class FateFilterViewModelBindsModule {
    /**
     * This key and the string in provideViewModelKey must stay identical, since both identify the
     * same ViewModel by class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(FateFilterViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class FateFilterViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.welvidor.natives.ivp.mainpage.fate.filter.FateFilterViewModel";
    }
  }
}
