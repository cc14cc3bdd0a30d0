/*
 * Puts three dependencies into a SocialRecommendFragment's fields. The constructor and create keep
 * one provider for each. injectMembers takes a value from each provider in turn and passes it to a
 * static setter that assigns one field directly.
 */
package dating;

import javax.inject.Provider;

import app.crypto.RealCertStatusManager;

import app.auth.AuthController;

import chatroom.ChatRoomViewModel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

/**
 * Fills only three fields of a SocialRecommendFragment and re-reads each provider on every call to a.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialRecommendFragmentMembersInjector implements MembersInjector<SocialRecommendFragment> {
  /**
   * Feeds the fragment's chatRoomInMemoryDatasource field through injectRepository, even though
   * the type is ChatRoomViewModel2.
   */
  public final Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider;

  public final Provider<RealCertStatusManager> realCertStatusManagerProvider;

  public final Provider<AuthController> authControllerProvider;

  public SocialRecommendFragmentMembersInjector(
      Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<AuthController> authControllerProvider) {
    this.chatRoomInMemoryDatasourceProvider = chatRoomInMemoryDatasourceProvider;
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<SocialRecommendFragment> create(
      Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      Provider<RealCertStatusManager> realCertStatusManagerProvider,
      Provider<AuthController> authControllerProvider) {
    // Same result as calling the constructor. The argument order must match, because all three
    // parameters are distinct provider types bound by position.
    return new SocialRecommendFragmentMembersInjector(chatRoomInMemoryDatasourceProvider, realCertStatusManagerProvider, authControllerProvider);
  }

  @Override
  public void injectMembers(SocialRecommendFragment instance) {
    // The calls run in the same order as the fields are declared. If realCertStatusManagerProvider
    // throws, only chatRoomInMemoryDatasource has been updated.
    injectRepository(instance, chatRoomInMemoryDatasourceProvider.get());
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  /**
   * The annotation string gives the fully qualified field this setter writes.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialRecommendFragment.chatRoomInMemoryDatasource")
  public static void injectRepository(SocialRecommendFragment instance,
      ChatRoomViewModel2 chatRoomInMemoryDatasource) {
    instance.chatRoomInMemoryDatasource = chatRoomInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialRecommendFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(SocialRecommendFragment instance,
      RealCertStatusManager realCertStatusManager) {
    // The value is assigned as is, null included, and replaces whatever the fragment held before.
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialRecommendFragment.authController")
  public static void injectAuthController(SocialRecommendFragment instance,
      AuthController authController) {
    // This is the last step of injectMembers. It runs only if the two earlier providers returned
    // normally.
    instance.authController = authController;
  }
}
