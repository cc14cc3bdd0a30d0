/*
 * A Dagger members injector for VideoCallFragment. The constructor keeps five providers, and
 * injectMembers takes one value from each and assigns it to the matching fragment field through a
 * static helper. Each helper can also be called on its own to set a single field. Every helper
 * writes the field directly, so those fields cannot be private. The provider order in the
 * constructor and in create must match the order of the calls that build this injector.
 */
package video;

import app.crypto.RealCertStatusManager;
import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.ivp.core.data.dao.SocialGiftDao;
import com.welvidor.natives.ivp.audio.video.VideoCallFragment;
import heartbeat.HeartbeatManager;
import kotlinx.coroutines.CoroutineScope;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills VideoCallFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class VideoCallFragment_MembersInjector implements MembersInjector<VideoCallFragment> {
  /**
   * One provider per injected field; they are read only inside injectMembers.
   */
  private final Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider;

  private final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<SocialGiftDao> giftDaoProvider;

  private final Provider<HeartbeatManager> heartbeatManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public VideoCallFragment_MembersInjector(Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider, Provider<RealCertStatusManager> realCertStatusManagerProvider, Provider<CoroutineScope> appScopeProvider, Provider<SocialGiftDao> giftDaoProvider, Provider<HeartbeatManager> heartbeatManagerProvider) {
    this.userInMemoryDatasourceProvider = userInMemoryDatasourceProvider;
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.appScopeProvider = appScopeProvider;
    this.giftDaoProvider = giftDaoProvider;
    this.heartbeatManagerProvider = heartbeatManagerProvider;
  }

  /**
   * Static factory taking the same parameter order as the constructor.
   */
  public static MembersInjector<VideoCallFragment> create(Provider<UserInMemoryDatasource> userInMemoryDatasourceProvider, Provider<RealCertStatusManager> realCertStatusManagerProvider, Provider<CoroutineScope> appScopeProvider, Provider<SocialGiftDao> giftDaoProvider, Provider<HeartbeatManager> heartbeatManagerProvider) {
    return new VideoCallFragment_MembersInjector(userInMemoryDatasourceProvider, realCertStatusManagerProvider, appScopeProvider, giftDaoProvider, heartbeatManagerProvider);
  }

  @Override
  public void injectMembers(VideoCallFragment instance) {
    // Fields are set in this order with one get per provider; each get may create a new instance
    // unless the binding is scoped.
    injectDataSource(instance, userInMemoryDatasourceProvider.get());
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectScope(instance, appScopeProvider.get());
    injectGiftDao(instance, giftDaoProvider.get());
    injectHeartbeatManager(instance, heartbeatManagerProvider.get());
  }

  /**
   * The method is named injectDataSource, but the field it writes is userInMemoryDatasource, as
   * the annotation records.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.video.VideoCallFragment.userInMemoryDatasource")
  public static void injectDataSource(VideoCallFragment instance, UserInMemoryDatasource userInMemoryDatasource) {
    instance.userInMemoryDatasource = userInMemoryDatasource;
  }

  /**
   * Sets realCertStatusManager by plain assignment, so the field must stay non-private.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.video.VideoCallFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(VideoCallFragment instance, RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }

  /**
   * The method is named injectScope, but the field it writes is appScope, as the annotation
   * records.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.video.VideoCallFragment.appScope")
  public static void injectScope(VideoCallFragment instance, CoroutineScope appScope) {
    instance.appScope = appScope;
  }

  /**
   * Sets giftDao by plain assignment.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.video.VideoCallFragment.giftDao")
  public static void injectGiftDao(VideoCallFragment instance, SocialGiftDao giftDao) {
    instance.giftDao = giftDao;
  }

  /**
   * This is the last field injectMembers sets; code that reads heartbeatManager before injection
   * sees whatever value was there before.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.video.VideoCallFragment.heartbeatManager")
  public static void injectHeartbeatManager(VideoCallFragment instance, HeartbeatManager heartbeatManager) {
    instance.heartbeatManager = heartbeatManager;
  }
}
