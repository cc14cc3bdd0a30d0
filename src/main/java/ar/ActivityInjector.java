/*
 * Entry point interface in the activity component; code holding that component casts it to this
 * type to inject VisitorActivity's fields.
 */
package ar;

import com.welvidor.natives.ivp.member.visit.VisitorActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects VisitorActivity.
 */
@OriginatingElement(topLevelClass = VisitorActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectVisitorActivity(VisitorActivity visitorActivity);
}
