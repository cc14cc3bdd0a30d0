/*
 * Dagger factory for the main-dispatcher CoroutineScope: it resolves the main dispatcher from its
 * provider and hands it to CoroutineScopeModule. Its singleton scope is kept by the component.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata({"com.welvidor.natives.ivp.common.di.MainDispatcherScope", "com.welvidor.natives.ivp.common.di.MainDispatcher"})
public final class MainDispatcherScopeFactory implements Factory<CoroutineScope> {
    public final javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider;

    public MainDispatcherScopeFactory(javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
        this.mainDispatcherProvider = mainDispatcherProvider;
    }

    public static MainDispatcherScopeFactory create(javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider) {
        return new MainDispatcherScopeFactory(mainDispatcherProvider);
    }

    // Static path for an already-resolved dispatcher; a null result throws.
    public static CoroutineScope provideInstance(CoroutineDispatcher coroutineDispatcher) {
        return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideMainDispatcherScope(coroutineDispatcher));
    }

    // Each call builds a new scope unless the component caches the result.
    @Override
    public CoroutineScope get() {
        return provideInstance(this.mainDispatcherProvider.get());
    }
}
