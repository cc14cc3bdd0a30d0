/*
 * A Hilt entry point. The generated fragment component implements this interface to inject
 * AudioCallingFragment.
 */
package app.audiocall;

import com.welvidor.natives.ivp.audio.calling.AudioCallingFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects AudioCallingFragment.
 */
@OriginatingElement(topLevelClass = AudioCallingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentEntryPoint {
  /**
   * Sets the fragment's injected members; it is meant to run once per fragment instance.
   */
  void injectAudioUserCallingFragment(AudioCallingFragment audioCallingFragment);
}
