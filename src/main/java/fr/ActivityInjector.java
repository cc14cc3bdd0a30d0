/*
 * Declares member injection for ChooseTagActivity in ActivityComponent. ChooseTagActivityBase
 * casts that component to this interface to call it.
 */
package fr;

import com.welvidor.natives.ivp.profile.tag.ChooseTagActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects ChooseTagActivity.
 */
@OriginatingElement(topLevelClass = ChooseTagActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectChooseTagActivity(ChooseTagActivity chooseTagActivity);
}
