/*
 * Sets the injected fields of a SocialContainerFragment from five providers. The constructor or
 * create keeps the providers. injectMembers then pulls one instance from each provider and hands
 * it to a static setter that writes one field. The static setters can also be called on their own
 * to assign a single field.
 */
package dating;

import javax.inject.Provider;

import app.crypto.RealCertStatusManager;

import app.auth.AuthController;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.ivp.core.data.dao.FateInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import task.TaskPointDatasource;

import dagger.MembersInjector;

/**
 * Fills five fields of a SocialContainerFragment. userInMemoryDatasource replaces the sp and
 * chatRoomInMemoryDatasource fields of the SocialFragment injector.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialContainerFragment_MembersInjector implements MembersInjector<SocialContainerFragment> {
  /**
   * Providers are kept, not values, so every injectMembers call asks them again. Whether that
   * yields a new or a shared object is up to each provider.
   */
  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public final Provider<AuthController> authControllerProvider;

  public final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public final Provider<TaskPointDatasource> taskPointDatasourceProvider;

  public final Provider<FateInfoDao> fateInfoDaoProvider;

  /**
   * The provider types all differ, so reordering these arguments is a compile error, not a silent
   * mix-up.
   */
  public SocialContainerFragment_MembersInjector(
      Provider<RealCertStatusManager> realCertStatusManagerProvider, Provider<AuthController> authControllerProvider,
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      Provider<TaskPointDatasource> taskPointDatasourceProvider,
      Provider<FateInfoDao> fateInfoDaoProvider) {
    // Only stores the providers; no get happens until injectMembers, so building the injector
    // creates no dependency.
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.authControllerProvider = authControllerProvider;
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    this.taskPointDatasourceProvider = taskPointDatasourceProvider;
    this.fateInfoDaoProvider = fateInfoDaoProvider;
  }

  /**
   * Returns a fresh injector each time; it holds only the given providers.
   */
  public static MembersInjector<SocialContainerFragment> create(
      Provider<RealCertStatusManager> realCertStatusManagerProvider, Provider<AuthController> authControllerProvider,
      Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      Provider<TaskPointDatasource> taskPointDatasourceProvider,
      Provider<FateInfoDao> fateInfoDaoProvider) {
    return new SocialContainerFragment_MembersInjector(realCertStatusManagerProvider, authControllerProvider, userInMemoryDatasourceProvider, taskPointDatasourceProvider, fateInfoDaoProvider);
  }

  @Override
  public void injectMembers(SocialContainerFragment instance) {
    // One get per provider per call, in this order. A throwing get leaves the later fields
    // unassigned.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    // Each setter below is a plain assignment, so this call order is also the order in which the
    // fragment's fields become readable.
    injectAuthController(instance, authControllerProvider.get());
    injectDataSource(instance, userInMemoryDatasourceProvider.get());
    injectTaskPointDatasource(instance, taskPointDatasourceProvider.get());
    injectFateInfoDao(instance, fateInfoDaoProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(SocialContainerFragment instance,
      RealCertStatusManager realCertStatusManager) {
    // Plain field write with no null check; the field must remain reachable from package dating.
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.authController")
  public static void injectAuthController(SocialContainerFragment instance,
      AuthController authController) {
    // Assigns the lateinit authController property directly. Reading it in Kotlin before this runs
    // throws UninitializedPropertyAccessException.
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.userInMemoryDatasource")
  public static void injectDataSource(SocialContainerFragment instance,
      UserInMemoryDatasource userInMemoryDatasource) {
    // The setter is named injectDataSource rather than after its field; it writes
    // userInMemoryDatasource.
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.taskPointDatasource")
  public static void injectTaskPointDatasource(SocialContainerFragment instance,
      TaskPointDatasource taskPointDatasource) {
    // Overwrites any earlier value, so a second injectMembers call replaces all five fields with
    // fresh gets.
    instance.taskPointDatasource = taskPointDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.fateInfoDao")
  public static void injectFateInfoDao(SocialContainerFragment instance, FateInfoDao fateInfoDao) {
    // Works on a Kotlin lateinit property because its backing field is exposed with the property's
    // own visibility.
    instance.fateInfoDao = fateInfoDao;
  }
}
