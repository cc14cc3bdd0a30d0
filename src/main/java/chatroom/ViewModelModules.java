/*
 * Registers ChatRoomViewModel with Hilt in two places. BindsModule, in the view-model component,
 * binds the class into the map that Hilt's view-model factory reads. KeyModule, in the
 * activity-retained component, adds the same name to the key set the factory checks first. Both
 * literals must equal ChatRoomKeyProvider's string and the view model's full class name.
 */
package chatroom;

import androidx.lifecycle.ViewModel;

import com.welvidor.rongim.chatroom.ChatRoomViewModel;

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
 * Hilt's modules of ChatRoomViewModel: its key in the view-model key set and its binding in the
 * view-model map, both under its class name.
 */
@OriginatingElement(topLevelClass = ChatRoomViewModel.class)
public final class ViewModelModules {
  private ViewModelModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body; Dagger satisfies it with whatever binding it has for ChatRoomViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvidor.rongim.chatroom.ChatRoomViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChatRoomViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Lives in the activity-retained component, so the key set is available before any view-model
     * component exists.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.welvidor.rongim.chatroom.ChatRoomViewModel";
    }
  }
}
