/*
 * Declares the activity-component entry point for PrivateSettingActivity: calling
 * injectPrivateSettingActivity on a component that implements it writes that activity's injected
 * fields.
 */
package pr;

import com.welvidor.natives.ivp.setting.privatesetting.PrivateSettingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects PrivateSettingActivity.
 */
@OriginatingElement(topLevelClass = PrivateSettingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
  void injectPrivateSettingActivity(PrivateSettingActivity privateSettingActivity);
}
