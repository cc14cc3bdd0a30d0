/*
 * Declares the method the activity component implements to fill SocialRechargeActivity's injected
 * fields. SocialRechargeActivityBase casts its generated component to this interface and calls the
 * method once.
 */
package app.recharge;

import com.welvidor.natives.ivp.common.pay.SocialRechargeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which SocialRechargeActivity gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SocialRechargeActivity.class)
public interface ActivityInjector {
    void injectSocialRechargeActivity(SocialRechargeActivity socialRechargeActivity);
}
