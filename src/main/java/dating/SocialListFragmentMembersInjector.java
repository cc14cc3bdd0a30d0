package dating;

import app.imuser.IMUserRepository;

import app.auth.AuthController;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SocialListFragmentMembersInjector implements uw.b_2<SocialListFragment> {
  public final a00.a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  /**
   * The parameter order must match create() and the call sites that build this injector.
   */
  public SocialListFragmentMembersInjector(
      a00.a_2<SocialListViewModel.Factory> vmFactoryProvider,
      a00.a_2<IMUserRepository> remoteUserDatasourceProvider,
      a00.a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      a00.a_2<AuthController> authControllerProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
    this.remoteUserDatasourceProvider = remoteUserDatasourceProvider;
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public final a00.a_2<SocialListViewModel.Factory> vmFactoryProvider;

  public final a00.a_2<IMUserRepository> remoteUserDatasourceProvider;

  public final a00.a_2<AuthController> authControllerProvider;

  @Override
  public void a(SocialListFragment instance) {
    // get() is called on each provider for every injected instance. Each fragment receives
    // whatever the provider returns at that moment.
    injectVmFactory(instance, vmFactoryProvider.get());
    injectRemoteUserDatasource(instance, remoteUserDatasourceProvider.get());
    injectUserInMemoryDatasource(instance, userInMemoryDatasourceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  public static uw.b_2<SocialListFragment> create(
      a00.a_2<SocialListViewModel.Factory> vmFactoryProvider,
      a00.a_2<IMUserRepository> remoteUserDatasourceProvider,
      a00.a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      a00.a_2<AuthController> authControllerProvider) {
    return new SocialListFragmentMembersInjector(vmFactoryProvider, remoteUserDatasourceProvider, userInMemoryDatasourceProvider, authControllerProvider);
  }

  /**
   * The signature string names the target field and must stay matched to it.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialListFragment.authController")
  public static void injectAuthController(SocialListFragment instance, AuthController authController) {
    // Assigns the field directly, so the field cannot be private.
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialListFragment.remoteUserDatasource")
  public static void injectRemoteUserDatasource(SocialListFragment instance,
      IMUserRepository remoteUserDatasource) {
    instance.remoteUserDatasource = remoteUserDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialListFragment.userInMemoryDatasource")
  public static void injectUserInMemoryDatasource(SocialListFragment instance,
      UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialListFragment.vmFactory")
  public static void injectVmFactory(SocialListFragment instance,
      SocialListViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
