/*
 * Dagger members injector for IvpSplashActivity that sets two fields from two providers. One field
 * is filled through BaseSplashActivity_MembersInjector, the other through this class's own static
 * setter.
 */
package app.di;

import com.welvidor.natives.ivp.IvpSplashActivity;

import app.splash.BaseSplashActivity_MembersInjector;
import app.im.RongIMGlobalManager;
import app.sdk.SdkInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SplashActivityMembersInjector implements dagger.MembersInjector<IvpSplashActivity> {
  public final javax.inject.Provider<RongIMGlobalManager> mRongIMGlobalManagerProvider;

  public final javax.inject.Provider<SdkInitializer> mSdkInitializerProvider;

  public SplashActivityMembersInjector(
      javax.inject.Provider<RongIMGlobalManager> mRongIMGlobalManagerProvider,
      javax.inject.Provider<SdkInitializer> mSdkInitializerProvider) {
    this.mRongIMGlobalManagerProvider = mRongIMGlobalManagerProvider;
    this.mSdkInitializerProvider = mSdkInitializerProvider;
  }

  @Override
  public void injectMembers(IvpSplashActivity instance) {
    // The RongIMGlobalManager value goes through the base class's injector rather than a setter
    // here, so that field is written by code outside this class.
    BaseSplashActivity_MembersInjector.injectRongIMGlobalManager(instance, mRongIMGlobalManagerProvider.get());
    injectMSdkInitializer(instance, mSdkInitializerProvider.get());
  }

  public static dagger.MembersInjector<IvpSplashActivity> create(
      javax.inject.Provider<RongIMGlobalManager> mRongIMGlobalManagerProvider,
      javax.inject.Provider<SdkInitializer> mSdkInitializerProvider) {
    return new SplashActivityMembersInjector(mRongIMGlobalManagerProvider, mSdkInitializerProvider);
  }

  @InjectedFieldSignature("com.welvidor.natives.ivp.IvpSplashActivity.lifecycleHelper")
  public static void injectMSdkInitializer(IvpSplashActivity instance,
      SdkInitializer mSdkInitializer) {
    // The SdkInitializer is stored in the field lifecycleHelper, matching the signature string
    // above, not in a field named after the method.
    instance.lifecycleHelper = mSdkInitializer;
  }
}
