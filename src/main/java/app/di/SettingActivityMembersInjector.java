/*
 * Dagger members injector that fills three fields of an IvpSettingActivity from three providers.
 * injectMembers asks each provider for a value and passes it to a static setter, while create and
 * the constructor only store the providers. The setters assign fields of a class in another
 * package directly, so those fields must remain public.
 */
package app.di;

import com.welvidor.natives.ivp.IvpSettingActivity;

import app.ivp.RongConnectionManager;
import chatroom.ChatRoomViewModel2;
import app.auth.AuthController;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SettingActivityMembersInjector implements dagger.MembersInjector<IvpSettingActivity> {
  public final javax.inject.Provider<RongConnectionManager> imConnectManagerProvider;

  public final javax.inject.Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider;

  public final javax.inject.Provider<AuthController> authControllerProvider;

  public SettingActivityMembersInjector(javax.inject.Provider<RongConnectionManager> imConnectManagerProvider,
      javax.inject.Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      javax.inject.Provider<AuthController> authControllerProvider) {
    this.imConnectManagerProvider = imConnectManagerProvider;
    this.chatRoomInMemoryDatasourceProvider = chatRoomInMemoryDatasourceProvider;
    this.authControllerProvider = authControllerProvider;
  }

  @Override
  public void injectMembers(IvpSettingActivity instance) {
    // Each provider's get() is called once per injection, in this order, so a provider that makes
    // a new object on each call gives every activity its own instance.
    injectImConnectManager(instance, imConnectManagerProvider.get());
    injectChatRoomInMemoryDatasource(instance, chatRoomInMemoryDatasourceProvider.get());
    injectAuthController(instance, authControllerProvider.get());
  }

  public static dagger.MembersInjector<IvpSettingActivity> create(
      javax.inject.Provider<RongConnectionManager> imConnectManagerProvider,
      javax.inject.Provider<ChatRoomViewModel2> chatRoomInMemoryDatasourceProvider,
      javax.inject.Provider<AuthController> authControllerProvider) {
    return new SettingActivityMembersInjector(imConnectManagerProvider, chatRoomInMemoryDatasourceProvider, authControllerProvider);
  }

  /**
   * The signature string records, by full path, the field this setter writes, so a field rename
   * must update it too.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpSettingActivity.authController")
  public static void injectAuthController(IvpSettingActivity instance,
      AuthController authController) {
    instance.authController = authController;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpSettingActivity.chatRoomInMemoryDatasource")
  public static void injectChatRoomInMemoryDatasource(IvpSettingActivity instance,
      ChatRoomViewModel2 chatRoomInMemoryDatasource) {
    // The ChatRoomViewModel2 value is stored in the field named chatRoomInMemoryDatasource.
    instance.chatRoomInMemoryDatasource = chatRoomInMemoryDatasource;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpSettingActivity.imConnectManager")
  public static void injectImConnectManager(IvpSettingActivity instance,
      RongConnectionManager imConnectManager) {
    instance.imConnectManager = imConnectManager;
  }
}
