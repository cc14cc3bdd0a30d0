/*
 * Dagger members injector that fills three fields of IvpApplication from providers. injectMembers
 * pulls one value from each provider and hands it to a static setter, which assigns the field
 * directly. The static setters can also be called on their own.
 */
package app.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.welvidor.natives.ivp.IvpApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import heartbeat.HeartbeatManager;

import dagger.MembersInjector;

/**
 * The provider fields are set once in the constructor and read on every injectMembers call.
 */
@DaggerGenerated
@QualifierMetadata
public final class ApplicationMembersInjector implements MembersInjector<IvpApplication> {
  public final Provider<SharedPreferences> spProvider;

  public final Provider<app.sdk.SdkInitializer> sdkInitializerProvider;

  public final Provider<HeartbeatManager> heartbeatManagerProvider;

  public ApplicationMembersInjector(Provider<SharedPreferences> spProvider,
      Provider<app.sdk.SdkInitializer> mSdkInitializerProvider,
      Provider<HeartbeatManager> heartbeatManagerProvider) {
    this.spProvider = spProvider;
    this.sdkInitializerProvider = mSdkInitializerProvider;
    this.heartbeatManagerProvider = heartbeatManagerProvider;
  }

  public static MembersInjector<IvpApplication> create(Provider<SharedPreferences> spProvider,
      Provider<app.sdk.SdkInitializer> mSdkInitializerProvider,
      Provider<HeartbeatManager> heartbeatManagerProvider) {
    return new ApplicationMembersInjector(spProvider, mSdkInitializerProvider, heartbeatManagerProvider);
  }

  @Override
  public void injectMembers(IvpApplication instance) {
    // Each get call yields what the provider supplies at that moment, so whether the same instance
    // comes back depends on its binding.
    injectSp(instance, spProvider.get());
    injectSdkInitializer(instance, sdkInitializerProvider.get());
    injectHeartbeatManager(instance, heartbeatManagerProvider.get());
  }

  /**
   * Names the target field for Dagger. That field must be accessible from this package, since it
   * is assigned directly.
   */
  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpApplication.sp")
  public static void injectSp(IvpApplication instance, SharedPreferences sp) {
    instance.sp = sp;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpApplication.mSdkInitializer")
  public static void injectSdkInitializer(IvpApplication instance, app.sdk.SdkInitializer mSdkInitializer) {
    instance.mSdkInitializer = mSdkInitializer;
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpApplication.heartbeatManager")
  public static void injectHeartbeatManager(IvpApplication instance,
      HeartbeatManager heartbeatManager) {
    instance.heartbeatManager = heartbeatManager;
  }
}
