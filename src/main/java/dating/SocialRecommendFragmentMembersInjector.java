package dating;

import a00.a_2;

import app.crypto.RealCertStatusManager;

import app.auth.AuthController;

import chatroom.ChatRoomViewModel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import uw.b_2;

/**
 * Fills only three fields of a DatingListFragment and re-reads each provider on every call to a.
 */
@DaggerGenerated
@QualifierMetadata
public final class SocialRecommendFragmentMembersInjector implements b_2<DatingListFragment> {
  public final a_2<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider;

  public final a_2<RealCertStatusManager> realCertStatusManagerProvider;

  public final a_2<AuthController> authControllerProvider;

  public SocialRecommendFragmentMembersInjector(
      a_2<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      a_2<RealCertStatusManager> realCertStatusManagerProvider,
      a_2<AuthController> authControllerProvider) {
    this.chatRoomInMemoryDatasourceProvider = chatRoomInMemoryDatasourceProvider;
    this.realCertStatusManagerProvider = realCertStatusManagerProvider;
    this.authControllerProvider = authControllerProvider;
  }

  public static b_2<DatingListFragment> create(
      a_2<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      a_2<RealCertStatusManager> realCertStatusManagerProvider,
      a_2<AuthController> authControllerProvider) {
    return new SocialRecommendFragmentMembersInjector(chatRoomInMemoryDatasourceProvider, realCertStatusManagerProvider, authControllerProvider);
  }

  @Override
  public void a(DatingListFragment instance) {
    // Fields are set in this order. A get that throws stops injection and leaves the later fields
    // unset.
    injectChatRoomInMemoryDatasource(instance, chatRoomInMemoryDatasourceProvider.get());
    injectRealCertStatusManager(instance, realCertStatusManagerProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialRecommendFragment.chatRoomInMemoryDatasource")
  public static void injectChatRoomInMemoryDatasource(DatingListFragment instance,
      ChatRoomViewModel2 chatRoomInMemoryDatasource) {
    // Direct assignment with no null check; the field must stay accessible from package dating.
    instance.chatRoomInMemoryDatasource = chatRoomInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialRecommendFragment.realCertStatusManager")
  public static void injectRealCertStatusManager(DatingListFragment instance,
      RealCertStatusManager realCertStatusManager) {
    instance.realCertStatusManager = realCertStatusManager;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.entry.SocialRecommendFragment.authController")
  public static void injectAuthController(DatingListFragment instance,
      AuthController authController) {
    instance.authController = authController;
  }
}
