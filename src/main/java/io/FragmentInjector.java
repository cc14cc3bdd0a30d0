/*
 * Declares the single injection method the fragment component implements for MatchingFragment.
 * OriginatingElement records that class as its source.
 */
package io;

import com.welvidor.natives.ivp.audio.matching.MatchingFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects MatchingFragment.
 */
@OriginatingElement(topLevelClass = MatchingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
  /**
   * The argument is the activity whose injected fields get filled.
   */
  void injectMatchingFragment(MatchingFragment matchingFragment);
}
