/*
 * Dagger members injector for SocialListFragment. The constructor, or create(), stores four
 * providers. injectMembers then takes one value from each provider and writes it into the
 * fragment's fields through the static inject* methods. Those static methods can also be called on
 * their own to set a single field. The only state kept between calls is the four final provider
 * references, so each injectMembers call stands alone.
 */
package dating;

import app.imuser.IMUserRepository;

import app.auth.AuthController;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SocialListFragment_MembersInjector implements dagger.MembersInjector<SocialListFragment> {
  /**
   * Like the other three provider fields, this is final and set once in the constructor. It is
   * then read on every injectMembers call.
   */
  public final javax.inject.Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  /**
   * The parameter order must match create() and the call sites that build this injector.
   */
  public SocialListFragment_MembersInjector(
      javax.inject.Provider<DatingListViewModel.Factory> vmFactoryProvider,
      javax.inject.Provider<IMUserRepository> remoteUserDatasourceProvider,
      javax.inject.Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      javax.inject.Provider<AuthController> authControllerProvider) {
    // Each provider is stored as given, with no null check. A null provider fails only later, when
    // injectMembers calls get() on it.
    this.vmFactoryProvider = vmFactoryProvider;
    this.remoteUserDatasourceProvider = remoteUserDatasourceProvider;
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public final javax.inject.Provider<DatingListViewModel.Factory> vmFactoryProvider;

  public final javax.inject.Provider<IMUserRepository> remoteUserDatasourceProvider;

  public final javax.inject.Provider<AuthController> authControllerProvider;

  @Override
  public void injectMembers(SocialListFragment instance) {
    // get() is called on each provider for every injected instance. Each fragment receives
    // whatever the provider returns at that moment.
    injectViewModelFactory(instance, vmFactoryProvider.get());
    // The IMUserRepository provider fills the field named remoteUserDatasource, so match the two
    // by the signature annotation rather than by the method name.
    injectIMRepository(instance, remoteUserDatasourceProvider.get());
    injectDataSource(instance, userInMemoryDatasourceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  /**
   * The four providers all have different types, so passing them out of order fails to compile
   * instead of filling the wrong field.
   */
  public static dagger.MembersInjector<SocialListFragment> create(
      javax.inject.Provider<DatingListViewModel.Factory> vmFactoryProvider,
      javax.inject.Provider<IMUserRepository> remoteUserDatasourceProvider,
      javax.inject.Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      javax.inject.Provider<AuthController> authControllerProvider) {
    return new SocialListFragment_MembersInjector(vmFactoryProvider, remoteUserDatasourceProvider, userInMemoryDatasourceProvider, authControllerProvider);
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
  public static void injectIMRepository(SocialListFragment instance,
      IMUserRepository remoteUserDatasource) {
    instance.remoteUserDatasource = remoteUserDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialListFragment.userInMemoryDatasource")
  public static void injectDataSource(SocialListFragment instance,
      UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialListFragment.vmFactory")
  public static void injectViewModelFactory(SocialListFragment instance,
      DatingListViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
