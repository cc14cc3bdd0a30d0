package dating;

import a00.a_2;

import app.crypto.RealCertStatusManager;

import app.auth.AuthController;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.ivp.core.data.dao.FateInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import task.TaskPointDatasource;

import uw.b_2;

/**
 * Fills five fields of a SocialContainerFragment. userInMemoryDatasource replaces the sp and
 * chatRoomInMemoryDatasource fields of the SocialFragment injector.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialContainerFragmentMembersInjector implements b_2<SocialContainerFragment> {
  public final a_2<RealCertStatusManager> realCertStatusManagerProvider;

  public final a_2<AuthController> authControllerProvider;

  public final a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  public final a_2<TaskPointDatasource> taskPointDatasourceProvider;

  public final a_2<FateInfoDao> fateInfoDaoProvider;

  /**
   * The provider types all differ, so reordering these arguments is a compile error, not a silent
   * mix-up.
   */
  public SocialContainerFragmentMembersInjector(
      a_2<RealCertStatusManager> realCertStatusManagerProvider, a_2<AuthController> authControllerProvider,
      a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      a_2<TaskPointDatasource> taskPointDatasourceProvider,
      a_2<FateInfoDao> fateInfoDaoProvider) {
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.authControllerProvider = authControllerProvider;
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    this.taskPointDatasourceProvider = taskPointDatasourceProvider;
    this.fateInfoDaoProvider = fateInfoDaoProvider;
  }

  /**
   * Returns a fresh injector each time; it holds only the given providers.
   */
  public static b_2<SocialContainerFragment> create(
      a_2<RealCertStatusManager> realCertStatusManagerProvider, a_2<AuthController> authControllerProvider,
      a_2<UserInMemoryDatasource> userInMemoryDatasourceProvider,
      a_2<TaskPointDatasource> taskPointDatasourceProvider,
      a_2<FateInfoDao> fateInfoDaoProvider) {
    return new SocialContainerFragmentMembersInjector(realCertStatusManagerProvider, authControllerProvider, userInMemoryDatasourceProvider, taskPointDatasourceProvider, fateInfoDaoProvider);
  }

  @Override
  public void a(SocialContainerFragment instance) {
    // One get per provider per call, in this order. A throwing get leaves the later fields
    // unassigned.
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectUserInMemoryDatasource(instance, userInMemoryDatasourceProvider.get());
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
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.userInMemoryDatasource")
  public static void injectUserInMemoryDatasource(SocialContainerFragment instance,
      UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.taskPointDatasource")
  public static void injectTaskPointDatasource(SocialContainerFragment instance,
      TaskPointDatasource taskPointDatasource) {
    instance.taskPointDatasource = taskPointDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialContainerFragment.fateInfoDao")
  public static void injectFateInfoDao(SocialContainerFragment instance, FateInfoDao fateInfoDao) {
    instance.fateInfoDao = fateInfoDao;
  }
}
