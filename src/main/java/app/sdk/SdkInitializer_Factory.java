/*
 * Builds SdkInitializer from the application context alone; its rongIMGlobalManager field is left
 * for SdkInitializer_MembersInjector, so an instance from newInstance alone is not ready for
 * start().
 */
package app.sdk;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class SdkInitializer_Factory implements Factory<SdkInitializer> {
    private final Provider<Context> contextProvider;

    public SdkInitializer_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    // Makes a new instance on every call; keeping one per process is the singleton component's
    // work, as the scope metadata records.
    @Override
    public SdkInitializer get() {
        return newInstance(contextProvider.get());
    }

    public static SdkInitializer_Factory create(Provider<Context> contextProvider) {
        return new SdkInitializer_Factory(contextProvider);
    }

    public static SdkInitializer newInstance(Context context) {
        return new SdkInitializer(context);
    }
}
