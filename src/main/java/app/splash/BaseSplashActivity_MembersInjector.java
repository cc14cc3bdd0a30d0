/*
 * Dagger members injector for BaseSplashActivity that fills its public rongIMGlobalManager field.
 * injectMembers takes a value from the provider on each call and assigns it directly, with no null
 * check.
 */
package app.splash;

import javax.inject.Provider;

import app.im.RongIMGlobalManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class BaseSplashActivity_MembersInjector implements MembersInjector<BaseSplashActivity> {
    public final Provider<RongIMGlobalManager> rongIMGlobalManagerProvider;

    public BaseSplashActivity_MembersInjector(Provider<RongIMGlobalManager> rongIMGlobalManagerProvider) {
        this.rongIMGlobalManagerProvider = rongIMGlobalManagerProvider;
    }

    public static MembersInjector<BaseSplashActivity> create(
            Provider<RongIMGlobalManager> rongIMGlobalManagerProvider) {
        return new BaseSplashActivity_MembersInjector(rongIMGlobalManagerProvider);
    }

    @Override
    public void injectMembers(BaseSplashActivity instance) {
        // Must run before getRongIMGlobalManager is called, since that getter throws while the
        // field is still null.
        injectRongIMGlobalManager(instance, rongIMGlobalManagerProvider.get());
    }

    @InjectedFieldSignature("com.welvidor.natives.ivp.splash.BaseSplashActivity.mRongIMGlobalManager")
    public static void injectRongIMGlobalManager(BaseSplashActivity instance,
            RongIMGlobalManager mRongIMGlobalManager) {
        instance.rongIMGlobalManager = mRongIMGlobalManager;
    }
}
