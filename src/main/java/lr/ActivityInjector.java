/*
 * Declares the one method the activity component implements to inject SameBirthActivity.
 * OriginatingElement marks that class as its source.
 */
package lr;

import com.welvidor.natives.ivp.samebirth.SameBirthActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects SameBirthActivity.
 */
@OriginatingElement(topLevelClass = SameBirthActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectSameBirthActivity(SameBirthActivity sameBirthActivity);
}
