/*
 * Registers NewPelroTorViewModel with Hilt through two modules that are joined only by its fully
 * qualified class name. KeyModule adds that name to the key set of each activity-retained
 * component. BindsModule puts the view model into the map of each view-model component under the
 * same name. A lookup needs the name in both places to reach this view model.
 */
package dialogs.pelrotor;

import androidx.lifecycle.ViewModel;

import com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel;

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
 * Hilt's modules of NewPelroTorViewModel: its key in the view-model key set and its binding in the
 * view-model map, both under its class name.
 */
@OriginatingElement(topLevelClass = NewPelroTorViewModel.class)
public final class ViewModelModules {
  private ViewModelModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This uses Binds rather than Provides: the component builds NewPelroTorViewModel through its
     * injectable constructor and returns it typed as ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(NewPelroTorViewModel vm);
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
      return "com.welvidor.natives.ivp.mainpage.dialogs.pelrotor.NewPelroTorViewModel";
    }
  }
}
