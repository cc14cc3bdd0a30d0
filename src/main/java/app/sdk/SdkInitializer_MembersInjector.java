/*
 * Fills SdkInitializer's injected field after construction: the provider is read on each
 * injectMembers call, and the value is written straight into the lateinit field that
 * SdkInitializer.start reads.
 */
package app.sdk;

import app.im.RongIMGlobalManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SdkInitializer_MembersInjector implements MembersInjector<SdkInitializer> {
    private final Provider<RongIMGlobalManager> rongIMGlobalManagerProvider;

    public SdkInitializer_MembersInjector(Provider<RongIMGlobalManager> rongIMGlobalManagerProvider) {
        this.rongIMGlobalManagerProvider = rongIMGlobalManagerProvider;
    }

    public static MembersInjector<SdkInitializer> create(Provider<RongIMGlobalManager> rongIMGlobalManagerProvider) {
        return new SdkInitializer_MembersInjector(rongIMGlobalManagerProvider);
    }

    @Override
    public void injectMembers(SdkInitializer instance) {
        // One provider call for each injected instance.
        injectRongIMGlobalManager(instance, rongIMGlobalManagerProvider.get());
    }

    /**
     * Until this runs, reading rongIMGlobalManager throws UninitializedPropertyAccessException, so
     * a start() that runs before member injection fails at the IM init step.
     */
    @InjectedFieldSignature("app.sdk.SdkInitializer.rongIMGlobalManager")
    public static void injectRongIMGlobalManager(SdkInitializer instance, RongIMGlobalManager rongIMGlobalManager) {
        instance.rongIMGlobalManager = rongIMGlobalManager;
    }
}
