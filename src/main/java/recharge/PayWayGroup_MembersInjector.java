/*
 * Writes a LoginStateManager into PayWayGroup's authController field. Dagger builds this injector
 * with a Provider, and each injectMembers call asks that provider anew, so whether groups share
 * one manager depends on how the manager is bound.
 */
package recharge;

import app.ivp.LoginStateManager;

import com.welvidor.natives.ivp.common.pay.PayWayGroup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/** Writes PayWayGroup's injected field, the login state that the WeChat option depends on. */
@QualifierMetadata
@DaggerGenerated
public final class PayWayGroup_MembersInjector implements MembersInjector<PayWayGroup> {
  private final Provider<LoginStateManager> loginManagerProvider;

  public PayWayGroup_MembersInjector(Provider<LoginStateManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<PayWayGroup> create(Provider<LoginStateManager> loginManagerProvider) {
    return new PayWayGroup_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(PayWayGroup instance) {
    injectLoginManager(instance, loginManagerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.common.pay.PayWayGroup.authController")
  public static void injectLoginManager(PayWayGroup instance, LoginStateManager loginManager) {
    instance.authController = loginManager;
  }
}
