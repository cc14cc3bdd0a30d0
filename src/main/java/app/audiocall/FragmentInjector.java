/*
 * A Hilt entry point. The generated fragment component implements this interface so that casting
 * to it reaches AudioHostCallingFragment's injection.
 */
package app.audiocall;

import com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects AudioHostCallingFragment.
 */
@OriginatingElement(topLevelClass = AudioHostCallingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  /**
   * Sets the host fragment's injected members; it is meant to run once per instance.
   */
  void injectAudioHostCallingFragment(AudioHostCallingFragment audioHostCallingFragment);
}
