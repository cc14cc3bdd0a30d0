package dating;

import a00.a_2;

import android.content.SharedPreferences;

import app.crypto.RealCertStatusManager;

import app.auth.AuthController;

import chatroom.ChatRoomViewModel2;

import com.welvidor.ivp.core.data.dao.FateInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import task.TaskPointDatasource;

import uw.b_2;

/**
 * Fills the six injected fields of a SocialFragment. It holds the providers rather than their
 * values, so every call to a reads each provider again.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialNearbyFragmentMembersInjector implements b_2<SocialFragment> {
  public final a_2<SharedPreferences> spProvider;

  public final a_2<RealCertStatusManager> realCertStatusManagerProvider;

  public final a_2<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider;

  public final a_2<AuthController> authControllerProvider;

  public final a_2<TaskPointDatasource> taskPointDatasourceProvider;

  public final a_2<FateInfoDao> fateInfoDaoProvider;

  /**
   * Every provider has a different type argument, so swapping two arguments fails to compile
   * rather than filling the wrong field.
   */
  public SocialNearbyFragmentMembersInjector(a_2<SharedPreferences> spProvider,
      a_2<RealCertStatusManager> realCertStatusManagerProvider,
      a_2<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      a_2<AuthController> authControllerProvider,
      a_2<TaskPointDatasource> taskPointDatasourceProvider,
      a_2<FateInfoDao> fateInfoDaoProvider) {
    this.spProvider = spProvider;
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.chatRoomInMemoryDatasourceProvider = chatRoomInMemoryDatasourceProvider;
    this.authControllerProvider = authControllerProvider;
    this.taskPointDatasourceProvider = taskPointDatasourceProvider;
    this.fateInfoDaoProvider = fateInfoDaoProvider;
  }

  /**
   * Builds a new injector on each call; nothing is cached between calls.
   */
  public static b_2<SocialFragment> create(
      a_2<SharedPreferences> spProvider,
      a_2<RealCertStatusManager> realCertStatusManagerProvider,
      a_2<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      a_2<AuthController> authControllerProvider,
      a_2<TaskPointDatasource> taskPointDatasourceProvider,
      a_2<FateInfoDao> fateInfoDaoProvider) {
    return new SocialNearbyFragmentMembersInjector(spProvider, realCertStatusManagerProvider, chatRoomInMemoryDatasourceProvider, authControllerProvider, taskPointDatasourceProvider, fateInfoDaoProvider);
  }

  @Override
  public void a(SocialFragment instance) {
    // Fields are set in this fixed order with one get per provider. If a get throws, the fields
    // after it stay unset.
    injectSp(instance, spProvider.get());
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectChatRoomInMemoryDatasource(instance, chatRoomInMemoryDatasourceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectTaskPointDatasource(instance, taskPointDatasourceProvider.get());
    injectFateInfoDao(instance, fateInfoDaoProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.sp")
  public static void injectSp(SocialFragment instance, SharedPreferences sp) {
    instance.sp = sp;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(SocialFragment instance,
      RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.chatRoomInMemoryDatasource")
  public static void injectChatRoomInMemoryDatasource(SocialFragment instance,
      ChatRoomViewModel2 chatRoomInMemoryDatasource) {
    instance.chatRoomInMemoryDatasource = chatRoomInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.authController")
  public static void injectAuthController(SocialFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.taskPointDatasource")
  public static void injectTaskPointDatasource(SocialFragment instance,
      TaskPointDatasource taskPointDatasource) {
    instance.taskPointDatasource = taskPointDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.fateInfoDao")
  public static void injectFateInfoDao(SocialFragment instance, FateInfoDao fateInfoDao) {
    instance.fateInfoDao = fateInfoDao;
  }
}
