/*
 * Injects the CallNotifier into AudioCallingActivity. The provider given to create is asked once
 * per injectMembers call. The result goes straight into the activity's callNotifier field through
 * the static setter, which can also be called on its own.
 */
package calling;

import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;
import message.CallNotifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills AudioCallingActivity's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class AudioCallingActivity_MembersInjector implements MembersInjector<AudioCallingActivity> {
  /**
   * Held, not called, until injectMembers runs, so building the injector creates no CallNotifier.
   */
  private final Provider<CallNotifier> callNotifierProvider;

  public AudioCallingActivity_MembersInjector(Provider<CallNotifier> callNotifierProvider) {
    this.callNotifierProvider = callNotifierProvider;
  }

  public static MembersInjector<AudioCallingActivity> create(Provider<CallNotifier> callNotifierProvider) {
    return new AudioCallingActivity_MembersInjector(callNotifierProvider);
  }

  @Override
  public void injectMembers(AudioCallingActivity instance) {
    // The only field this injector sets on the activity.
    injectCallNotifier(instance, callNotifierProvider.get());
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.audio.calling.AudioCallingActivity.callNotifier")
  public static void injectCallNotifier(AudioCallingActivity instance, CallNotifier callNotifier) {
    instance.callNotifier = callNotifier;
  }
}
