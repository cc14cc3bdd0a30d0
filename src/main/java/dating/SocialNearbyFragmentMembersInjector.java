/*
 * Puts six dependencies into the fields of a SocialNearbyFragment. The constructor and create
 * store one provider for each field. injectMembers then walks them in a fixed order: it takes a
 * value from each provider and passes it to a static setter that writes exactly one field. The
 * setters can also be called alone to set a single field without touching the others.
 */
package dating;

import javax.inject.Provider;

import android.content.SharedPreferences;

import app.crypto.RealCertStatusManager;

import app.auth.AuthController;

import chatroom.ChatRoomViewModel2;

import com.welvidor.ivp.core.data.dao.FateInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import task.TaskPointDatasource;

import dagger.MembersInjector;

/**
 * Fills the six injected fields of a SocialNearbyFragment. It holds the providers rather than their
 * values, so every call to a reads each provider again.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialNearbyFragmentMembersInjector implements MembersInjector<SocialNearbyFragment> {
  public final Provider<SharedPreferences> spProvider;

  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  /**
   * Its values are typed ChatRoomViewModel2 but go into the fragment's chatRoomInMemoryDatasource
   * field, through injectRepository.
   */
  public final Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider;

  public final Provider<AuthController> authControllerProvider;

  public final Provider<TaskPointDatasource> taskPointDatasourceProvider;

  public final Provider<FateInfoDao> fateInfoDaoProvider;

  public SocialNearbyFragmentMembersInjector(Provider<SharedPreferences> spProvider,
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      Provider<AuthController> authControllerProvider,
      Provider<TaskPointDatasource> taskPointDatasourceProvider,
      Provider<FateInfoDao> fateInfoDaoProvider) {
    this.spProvider = spProvider;
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.chatRoomInMemoryDatasourceProvider = chatRoomInMemoryDatasourceProvider;
    this.authControllerProvider = authControllerProvider;
    this.taskPointDatasourceProvider = taskPointDatasourceProvider;
    this.fateInfoDaoProvider = fateInfoDaoProvider;
  }

  public static MembersInjector<SocialNearbyFragment> create(
      Provider<SharedPreferences> spProvider,
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      Provider<AuthController> authControllerProvider,
      Provider<TaskPointDatasource> taskPointDatasourceProvider,
      Provider<FateInfoDao> fateInfoDaoProvider) {
    // Static factory that does the same as the constructor. The arguments keep the constructor's
    // order.
    return new SocialNearbyFragmentMembersInjector(spProvider, realCertStatusManagerProvider, chatRoomInMemoryDatasourceProvider, authControllerProvider, taskPointDatasourceProvider, fateInfoDaoProvider);
  }

  @Override
  public void injectMembers(SocialNearbyFragment instance) {
    // Each get runs just before its own field is written. If one provider throws, the fields
    // earlier in this sequence are already set and the later ones keep their old values.
    injectPreferences(instance, spProvider.get());
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    // The setter is named injectRepository, but the field it writes is chatRoomInMemoryDatasource.
    injectRepository(instance, chatRoomInMemoryDatasourceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
    injectTaskPointDatasource(instance, taskPointDatasourceProvider.get());
    injectFateInfoDao(instance, fateInfoDaoProvider.get());
  }

  /**
   * The annotation string names the fragment field this setter writes. The direct assignment needs
   * that field to be reachable from this package.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.sp")
  public static void injectPreferences(SocialNearbyFragment instance, SharedPreferences sp) {
    // The value is stored as given, with no null check, so a null from the provider ends up in the
    // field.
    instance.sp = sp;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(SocialNearbyFragment instance,
      RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.chatRoomInMemoryDatasource")
  public static void injectRepository(SocialNearbyFragment instance,
      ChatRoomViewModel2 chatRoomInMemoryDatasource) {
    // It overwrites any earlier value, so calling injectMembers again replaces the dependency with
    // a new get from the provider.
    instance.chatRoomInMemoryDatasource = chatRoomInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.authController")
  public static void injectAuthController(SocialNearbyFragment instance, AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.taskPointDatasource")
  public static void injectTaskPointDatasource(SocialNearbyFragment instance,
      TaskPointDatasource taskPointDatasource) {
    instance.taskPointDatasource = taskPointDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialNearbyFragment.fateInfoDao")
  public static void injectFateInfoDao(SocialNearbyFragment instance, FateInfoDao fateInfoDao) {
    // This is the last field written by injectMembers, so it is set only if all five earlier
    // providers returned without throwing.
    instance.fateInfoDao = fateInfoDao;
  }
}
