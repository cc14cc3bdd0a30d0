/*
 * Registers SocialProfileViewModel with Hilt's view-model lookup. KeyModule adds a key to the set
 * held in the activity-retained component. BindsModule maps the view model under a string key in
 * the view-model component. The key set entry comes from ProfileKeyProvider.provide rather than
 * from a literal.
 */
package app.profile;

import androidx.lifecycle.ViewModel;

import com.welvidor.natives.ivp.profile.SocialProfileViewModel;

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
 * SocialProfileViewModel's Hilt modules: its key in the key set, its binding in the view model map.
 */
@OriginatingElement(topLevelClass = SocialProfileViewModel.class)
public final class ExtraViewModelModules {
  private ExtraViewModelModules() {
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
      // The lookup succeeds only when this returned value equals the @StringKey string on
      // BindsModule.binds.
      return app.profile.ProfileKeyProvider.provide();
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvidor.natives.ivp.profile.SocialProfileViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SocialProfileViewModel vm);
  }
}
