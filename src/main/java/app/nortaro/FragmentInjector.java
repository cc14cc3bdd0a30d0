/*
 * Declares the method the Hilt fragment component implements to inject VideoCallFragment. That
 * fragment component hangs under the activity component that BaseCallActivity provides.
 */
package app.nortaro;

import com.welvidor.natives.ivp.audio.video.VideoCallFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects VideoCallFragment.
 */
@OriginatingElement(topLevelClass = VideoCallFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  void injectVideoCallFragment(VideoCallFragment videoCallFragment);
}
