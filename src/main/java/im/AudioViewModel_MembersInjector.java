/*
 * Sets AudioViewModel's SharedPreferences and RongConnectionManager fields from two providers.
 * injectMembers writes sp before imConnectManager, and the static methods let a component set one
 * field directly.
 */
package im;

import android.content.SharedPreferences;
import app.ivp.RongConnectionManager;
import com.welvidor.rongim.AudioViewModel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills AudioViewModel's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class AudioViewModel_MembersInjector implements MembersInjector<AudioViewModel> {
  private final Provider<SharedPreferences> spProvider;

  private final Provider<RongConnectionManager> imConnectManagerProvider;

  public AudioViewModel_MembersInjector(Provider<SharedPreferences> spProvider, Provider<RongConnectionManager> imConnectManagerProvider) {
    this.spProvider = spProvider;
    this.imConnectManagerProvider = imConnectManagerProvider;
  }

  public static MembersInjector<AudioViewModel> create(Provider<SharedPreferences> spProvider, Provider<RongConnectionManager> imConnectManagerProvider) {
    return new AudioViewModel_MembersInjector(spProvider, imConnectManagerProvider);
  }

  /**
   * Each provider is asked afresh here, so whether two view models share an instance rests on each
   * provider's scope.
   */
  @Override
  public void injectMembers(AudioViewModel instance) {
    injectPreferences(instance, spProvider.get());
    injectRepository(instance, imConnectManagerProvider.get());
  }

  /**
   * Writes field sp directly, so the field must be public, since this class is in another package.
   */
  @InjectedFieldSignature("com.welvidor.rongim.AudioViewModel.sp")
  public static void injectPreferences(AudioViewModel instance, SharedPreferences sp) {
    instance.sp = sp;
  }

  /**
   * Sets imConnectManager; like sp, it must stay public for this package to reach it.
   */
  @InjectedFieldSignature("com.welvidor.rongim.AudioViewModel.imConnectManager")
  public static void injectRepository(AudioViewModel instance, RongConnectionManager imConnectManager) {
    instance.imConnectManager = imConnectManager;
  }
}
