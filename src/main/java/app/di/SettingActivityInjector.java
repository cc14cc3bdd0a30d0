/*
 * Hilt entry point in the activity component; BaseSettingActivity casts its generated component to
 * this type and calls it to inject an IvpSettingActivity.
 */
package app.di;

import com.welvidor.natives.ivp.IvpSettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IvpSettingActivity.class
)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface SettingActivityInjector {
  void injectSettingActivity(IvpSettingActivity activity);
}
