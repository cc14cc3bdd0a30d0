/*
 * Dagger factory for the IvpApplication binding. get pulls the Application from its provider on
 * every call and passes it through the static provide, which calls the module method and checks
 * that the result is not null. No instance is cached, which matches the unscoped binding.
 */
package appmodule;

import android.app.Application;

import com.welvidor.natives.ivp.IvpApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory of AppModule.provideApplication: the Hilt application as IvpApplication.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ApplicationProvider implements Factory<IvpApplication> {
    public final AppModule module;
    public final Provider<Application> applicationProvider;

    public ApplicationProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ApplicationProvider create(AppModule module, Provider<Application> applicationProvider) {
        return new ApplicationProvider(module, applicationProvider);
    }

    public static IvpApplication provide(AppModule module, Application application) {
        // Throws if the module returns null, so callers never receive a null application.
        return Preconditions.checkNotNullFromProvides(module.provideApplication(application));
    }

    @Override
    public IvpApplication get() {
        return provide(module, applicationProvider.get());
    }
}
