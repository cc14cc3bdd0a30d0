/*
 * Fills a RalsaNiaFragment's RealCertStatusManager and AuthController fields from two Providers.
 * create builds the injector, and injectMembers asks each Provider for a value and hands it to the
 * matching static setter.
 */
package app.state;

import com.welvidor.natives.ivp.ralsania.RalsaNiaFragment;

import javax.inject.Provider;

import app.auth.AuthController;
import app.crypto.RealCertStatusManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the two injected fields of RalsaNiaFragment directly, so those fields must stay
 * non-private.
 */
@DaggerGenerated
@QualifierMetadata
public final class StateContainerMembersInjector implements MembersInjector<RalsaNiaFragment> {
  /**
   * Queried once per injectMembers call; whether get returns a new or a shared instance depends on
   * how the binding is scoped.
   */
  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public final Provider<AuthController> authControllerProvider;

  public StateContainerMembersInjector(
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<AuthController> authControllerProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<RalsaNiaFragment> create(
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<AuthController> authControllerProvider) {
    return new StateContainerMembersInjector(realCertStatusManagerProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(RalsaNiaFragment instance) {
    // The manager is set before the auth controller, so if the first Provider throws, neither
    // field is set.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.ralsania.RalsaNiaFragment.authController")
  public static void injectAuthController(RalsaNiaFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.ralsania.RalsaNiaFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(RalsaNiaFragment instance, RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }
}
