/*
 * Hilt entry point in the activity component whose single method injects the members of a
 * ChargeSettingActivity instance.
 */
package app.charm;

import com.welvidor.natives.ivp.mainpage.charge.ChargeSettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ChargeSettingActivity.class
)
@GeneratedEntryPoint
public interface ChargeSettingEntryPoint {
  void inject(ChargeSettingActivity activity);
}
