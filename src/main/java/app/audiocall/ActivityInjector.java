/*
 * A Hilt entry point. The generated activity component implements this interface, so casting that
 * component to it gives access to the inject method.
 */
package app.audiocall;

import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects AudioCallingActivity.
 */
@OriginatingElement(topLevelClass = AudioCallingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  /**
   * Sets the activity's injected members; it is meant to run once per activity instance.
   */
  void injectAudioCallingActivity(AudioCallingActivity audioCallingActivity);
}
