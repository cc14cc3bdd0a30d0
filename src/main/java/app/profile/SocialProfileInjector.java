/*
 * Hilt entry point installed in the activity component. The social profile base activity casts its
 * generated component to this interface to inject SocialProfileActivity.
 */
package app.profile;

import com.welvidor.natives.ivp.profile.SocialProfileActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = SocialProfileActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SocialProfileInjector {
  void inject(SocialProfileActivity socialProfileActivity);
}
