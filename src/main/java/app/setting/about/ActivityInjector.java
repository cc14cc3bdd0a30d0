/*
 * SettingBaseActivity casts its activity component to this interface and calls the method once, on
 * the first available context, to fill DebugSettingActivity's injected fields before use.
 */
package app.setting.about;

import com.welvidor.natives.ivp.setting.DebugSettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects DebugSettingActivity.
 */
@OriginatingElement(topLevelClass = DebugSettingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectDebugSettingActivity(DebugSettingActivity debugSettingActivity);
}
