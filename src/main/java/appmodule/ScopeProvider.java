/*
 * Dagger factory for the CoroutineScope binding. get asks its provider for the IvpApplication on
 * every call, and provide reads that application's scope through the module method. Nothing is
 * cached here; each get repeats the module call.
 */
package appmodule;

import com.welvidor.natives.ivp.IvpApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory of AppModule.provideAppScope: the application's scope.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ScopeProvider implements Factory<CoroutineScope> {
    public final AppModule module;
    public final Provider<IvpApplication> applicationProvider;

    public ScopeProvider(AppModule module, Provider<IvpApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ScopeProvider create(AppModule module, Provider<IvpApplication> applicationProvider) {
        return new ScopeProvider(module, applicationProvider);
    }

    public static CoroutineScope provide(AppModule module, IvpApplication application) {
        // A null scope from the application fails here instead of reaching the injected class.
        return Preconditions.checkNotNullFromProvides(module.provideAppScope(application));
    }

    @Override
    public CoroutineScope get() {
        return provide(module, applicationProvider.get());
    }
}
