/*
 * Fills MineFragment's three injected fields from Dagger providers. The constructor or create
 * stores one provider per dependency. injectMembers then calls get() on each, in the order cert
 * status manager, user datasource, auth controller, and passes each result to a static setter that
 * assigns the matching field. The static setters can also be called on their own to set a single
 * field.
 */
package mainpage.mine;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import app.auth.AuthController;
import app.crypto.RealCertStatusManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public final Provider<AuthController> authControllerProvider;

  public MineFragment_MembersInjector(
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      Provider<AuthController> authControllerProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  /**
   * Equivalent to the constructor; the providers are kept as given, and no get() runs until
   * injection.
   */
  public static MembersInjector<MineFragment> create(
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      Provider<AuthController> authControllerProvider) {
    return new MineFragment_MembersInjector(realCertStatusManagerProvider, userInMemoryDatasourceProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // get() is called again on every injectMembers call, so whether two fragments share an
    // instance is decided by each provider, not here.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectUserInMemoryDatasource(instance, userInMemoryDatasourceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  /**
   * The annotation names the field this setter writes; the setter assigns it directly, so the
   * field must be reachable from this package.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.mine.MineFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(MineFragment instance,
      RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.mine.MineFragment.userInMemoryDatasource")
  public static void injectUserInMemoryDatasource(MineFragment instance,
      UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.mainpage.mine.MineFragment.authController")
  public static void injectAuthController(MineFragment instance, AuthController authController) {
    instance.authController = authController;
  }
}
