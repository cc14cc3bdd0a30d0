/*
 * The interface the Hilt activity component implements for VideoCallActivity. BaseCallActivity
 * casts its generated component to it when the running screen is a VideoCallActivity.
 */
package app.nortaro;

import com.welvidor.natives.ivp.audio.video.VideoCallActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects VideoCallActivity.
 */
@OriginatingElement(topLevelClass = VideoCallActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectVideoCallActivity(VideoCallActivity videoCallActivity);
}
