/*
 * Declares the one method the activity component implements to fill FirstRechargePrizeActivity's
 * injected fields. Code that holds that component casts it to this interface to call the method.
 */
package app.recharge;

import com.welvidor.natives.ivp.common.pay.FirstRechargePrizeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the activity component injects FirstRechargePrizeActivity.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = FirstRechargePrizeActivity.class)
public interface ActivityEntryPoint {
    void injectFirstRechargePrizeActivity(FirstRechargePrizeActivity firstRechargePrizeActivity);
}
