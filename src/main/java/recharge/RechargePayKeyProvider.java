/*
 * Supplies Dagger with SocialRechargeViewModel's class name for Hilt's view-model key set. create
 * returns one instance, built when InstanceHolder first loads, and get delegates to the static
 * provide, so each call yields the same string.
 */
package recharge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Hilt view-model key of SocialRechargeViewModel (its class name), for the key set the component
 * builds.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RechargePayKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RechargePayKeyProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.welvidor.natives.ivp.common.pay.SocialRechargeViewModel";
  }

  private static final class InstanceHolder {
    private static final RechargePayKeyProvider INSTANCE = new RechargePayKeyProvider();
  }
}
