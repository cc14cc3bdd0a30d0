/*
 * Registers ProfileDetailViewModel with Hilt twice under its class name. KeyModule, in the
 * activity-retained component, adds the name to the key set. BindsModule, in the view-model
 * component, maps the same name to the instance. Hilt's factory reads the set to know which view
 * models it builds and the map to get them, so the names must stay equal.
 */
package app.profile;

import androidx.lifecycle.ViewModel;

import com.welvidor.natives.ivp.profile.ProfileDetailViewModel;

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
 * ProfileDetailViewModel's Hilt modules: its key in the key set, its binding in the view model map.
 */
@OriginatingElement(topLevelClass = ProfileDetailViewModel.class)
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
      // Takes the name from ProfileDetailKeyProvider rather than a literal, so the set entry
      // follows that constant.
      return app.profile.ProfileDetailKeyProvider.provide();
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvidor.natives.ivp.profile.ProfileDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileDetailViewModel vm);
  }
}
