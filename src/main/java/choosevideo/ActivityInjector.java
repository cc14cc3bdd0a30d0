/*
 * Hilt's activity component implements this interface. Casting that component to it and calling
 * injectChooseVideoCallActivity fills the activity's injected fields, which is the step an
 * injectMembers like HiltChatRoomActivityBase's performs.
 */
package choosevideo;

import com.welvidor.natives.ivp.audio.choosevideo.ChooseVideoCallActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects ChooseVideoCallActivity.
 */
@OriginatingElement(topLevelClass = ChooseVideoCallActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectChooseVideoCallActivity(ChooseVideoCallActivity chooseVideoCallActivity);
}
