/*
 * Registers InviteCallViewModel with Hilt's view-model support in two modules. The
 * ViewModelComponent module binds the view model into the HiltViewModelMap under its class name.
 * The ActivityRetainedComponent module adds that same name to the key set.
 */
package app.invite;

import com.welvidor.natives.ivp.audio.invite.InviteCallViewModel;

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

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

@OriginatingElement(
    topLevelClass = InviteCallViewModel.class
)
public final class InviteCallViewModelHiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class InviteCallViewModelBinds {
    /**
     * The StringKey literal must stay identical to the string returned by
     * InviteCallKeyModule.provide, so renaming the view model means changing both.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.welvidor.natives.ivp.audio.invite.InviteCallViewModel")
    public abstract ViewModel bind(InviteCallViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class InviteCallKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // HiltViewModelKeySetProvider reads this value as well.
      return "com.welvidor.natives.ivp.audio.invite.InviteCallViewModel";
    }
  }
}
