/*
 * Hilt entry point installed in the activity component. The base activity casts its generated
 * component to this interface to inject ProfileDetailActivity.
 */
package app.profile;

import com.welvidor.natives.ivp.profile.ProfileDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = ProfileDetailActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ProfileDetailInjector {
  void inject(ProfileDetailActivity profileDetailActivity);
}
