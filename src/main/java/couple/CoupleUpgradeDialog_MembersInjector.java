/*
 * Fills CoupleUpgradeDialog.loginManager from a provider. injectMembers takes a value from the
 * provider on each call and passes it to the static injectLoginManager, which other code can also
 * call directly.
 */
package couple;

import app.ivp.LoginStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills CoupleUpgradeDialog's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class CoupleUpgradeDialog_MembersInjector implements MembersInjector<CoupleUpgradeDialog> {
  private final Provider<LoginStateManager> loginManagerProvider;

  public CoupleUpgradeDialog_MembersInjector(Provider<LoginStateManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<CoupleUpgradeDialog> create(Provider<LoginStateManager> loginManagerProvider) {
    return new CoupleUpgradeDialog_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(CoupleUpgradeDialog instance) {
    // The provider is called once per injection, so each dialog gets whatever the provider returns
    // at that moment.
    injectLoginManager(instance, loginManagerProvider.get());
  }

  /**
   * Records which field is written. The field must stay non-private for the direct assignment
   * below to compile.
   */
  @InjectedFieldSignature("couple.CoupleUpgradeDialog.loginManager")
  public static void injectLoginManager(CoupleUpgradeDialog instance, LoginStateManager loginManager) {
    instance.loginManager = loginManager;
  }
}
