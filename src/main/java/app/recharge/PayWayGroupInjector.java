/*
 * Declares the method the view-with-fragment component implements to fill PayWayGroup's injected
 * fields. That component exists only for views inside a Hilt fragment.
 */
package app.recharge;

import com.welvidor.natives.ivp.common.pay.PayWayGroup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which PayWayGroup (through Hilt_PayWayGroup) gets its injected fields.
 */
@GeneratedEntryPoint
@InstallIn(ViewWithFragmentComponent.class)
@OriginatingElement(topLevelClass = PayWayGroup.class)
public interface PayWayGroupInjector {
    void injectPayWayGroup(PayWayGroup payWayGroup);
}
