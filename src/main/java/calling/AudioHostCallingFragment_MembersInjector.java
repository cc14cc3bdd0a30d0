/*
 * Injects AudioHostCallingFragment with the same two dependencies as the caller's fragment, the
 * gift DAO and the heartbeat manager. injectMembers pulls one value from each provider and hands
 * it to the matching static setter, which writes the host fragment's field directly.
 */
package calling;

import com.welvidor.ivp.core.data.dao.SocialGiftDao;
import com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment;
import heartbeat.HeartbeatManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills AudioHostCallingFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class AudioHostCallingFragment_MembersInjector implements MembersInjector<AudioHostCallingFragment> {
  private final Provider<SocialGiftDao> giftDaoProvider;

  private final Provider<HeartbeatManager> heartbeatManagerProvider;

  /**
   * Keeping providers instead of values defers creating the DAO and manager until a fragment is
   * actually injected.
   */
  public AudioHostCallingFragment_MembersInjector(Provider<SocialGiftDao> giftDaoProvider, Provider<HeartbeatManager> heartbeatManagerProvider) {
    this.giftDaoProvider = giftDaoProvider;
    this.heartbeatManagerProvider = heartbeatManagerProvider;
  }

  public static MembersInjector<AudioHostCallingFragment> create(Provider<SocialGiftDao> giftDaoProvider, Provider<HeartbeatManager> heartbeatManagerProvider) {
    return new AudioHostCallingFragment_MembersInjector(giftDaoProvider, heartbeatManagerProvider);
  }

  @Override
  public void injectMembers(AudioHostCallingFragment instance) {
    // The order matters only on failure: if the gift DAO's get() throws, the heartbeat manager is
    // left unset.
    injectGiftDao(instance, giftDaoProvider.get());
    injectHeartbeatManager(instance, heartbeatManagerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment.giftDao")
  public static void injectGiftDao(AudioHostCallingFragment instance, SocialGiftDao giftDao) {
    instance.giftDao = giftDao;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.calling.AudioHostCallingFragment.heartbeatManager")
  public static void injectHeartbeatManager(AudioHostCallingFragment instance, HeartbeatManager heartbeatManager) {
    // The setters are public and static, so other code can set either field alone without going
    // through injectMembers.
    instance.heartbeatManager = heartbeatManager;
  }
}
