/*
 * Injects AudioCallingFragment's two dependencies, the gift DAO and the heartbeat manager.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which assigns the fragment's field directly. The host's calling fragment gets the same pair by
 * the same steps.
 */
package calling;

import com.welvidor.ivp.core.data.dao.SocialGiftDao;
import com.welvidor.natives.ivp.audio.calling.AudioCallingFragment;
import heartbeat.HeartbeatManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills AudioCallingFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class AudioCallingFragment_MembersInjector implements MembersInjector<AudioCallingFragment> {
  private final Provider<SocialGiftDao> giftDaoProvider;

  private final Provider<HeartbeatManager> heartbeatManagerProvider;

  /**
   * Only the providers are kept; nothing is resolved until injectMembers.
   */
  public AudioCallingFragment_MembersInjector(Provider<SocialGiftDao> giftDaoProvider, Provider<HeartbeatManager> heartbeatManagerProvider) {
    this.giftDaoProvider = giftDaoProvider;
    this.heartbeatManagerProvider = heartbeatManagerProvider;
  }

  public static MembersInjector<AudioCallingFragment> create(Provider<SocialGiftDao> giftDaoProvider, Provider<HeartbeatManager> heartbeatManagerProvider) {
    return new AudioCallingFragment_MembersInjector(giftDaoProvider, heartbeatManagerProvider);
  }

  @Override
  public void injectMembers(AudioCallingFragment instance) {
    // The gift DAO is set first and the heartbeat manager second. If the first get() throws, the
    // heartbeat manager field is never set.
    injectGiftDao(instance, giftDaoProvider.get());
    injectHeartbeatManager(instance, heartbeatManagerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.calling.AudioCallingFragment.giftDao")
  public static void injectGiftDao(AudioCallingFragment instance, SocialGiftDao giftDao) {
    instance.giftDao = giftDao;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.calling.AudioCallingFragment.heartbeatManager")
  public static void injectHeartbeatManager(AudioCallingFragment instance, HeartbeatManager heartbeatManager) {
    // A plain assignment with no null check, so whatever the provider returns is what the fragment
    // holds.
    instance.heartbeatManager = heartbeatManager;
  }
}
