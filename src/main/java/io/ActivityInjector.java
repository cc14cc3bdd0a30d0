/*
 * Declares the single injection method the activity component implements for UserMatchingActivity.
 * OriginatingElement records that class as its source.
 */
package io;

import com.welvidor.natives.ivp.audio.matching.UserMatchingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects UserMatchingActivity.
 */
@OriginatingElement(topLevelClass = UserMatchingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectUserMatchingActivity(UserMatchingActivity userMatchingActivity);
}
