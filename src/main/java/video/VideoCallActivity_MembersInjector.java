/*
 * A Dagger members injector for VideoCallActivity. It keeps a provider of LoginStateManager and,
 * in injectMembers, takes one instance from it and writes it straight into the activity's
 * authController field.
 */
package video;

import app.ivp.LoginStateManager;
import com.welvidor.natives.ivp.audio.video.VideoCallActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills VideoCallActivity's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class VideoCallActivity_MembersInjector implements MembersInjector<VideoCallActivity> {
  private final Provider<LoginStateManager> authControllerProvider;

  public VideoCallActivity_MembersInjector(Provider<LoginStateManager> authControllerProvider) {
    this.authControllerProvider = authControllerProvider;
  }

  public static MembersInjector<VideoCallActivity> create(Provider<LoginStateManager> authControllerProvider) {
    return new VideoCallActivity_MembersInjector(authControllerProvider);
  }

  @Override
  public void injectMembers(VideoCallActivity instance) {
    // Provider.get runs on every injection, so the binding's scope decides whether activities
    // share one instance.
    injectAccountController(instance, authControllerProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.video.VideoCallActivity.authController")
  public static void injectAccountController(VideoCallActivity instance, LoginStateManager authController) {
    // The field is assigned directly, so authController cannot be private.
    instance.authController = authController;
  }
}
