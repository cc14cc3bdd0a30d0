/*
 * Dagger factory for the default-dispatcher CoroutineScope: it pulls a dispatcher from the
 * injected provider and passes it to CoroutineScopeModule. The singleton scope metadata means the
 * component, not this factory, keeps one scope.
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
@QualifierMetadata({"com.welvidor.natives.ivp.common.di.DefaultDispatcherScope", "com.welvidor.natives.ivp.common.di.DefaultDispatcher"})
public final class DefaultDispatcherScopeFactory implements Factory<CoroutineScope> {
    public final javax.inject.Provider<CoroutineDispatcher> defaultDispatcherProvider;

    public DefaultDispatcherScopeFactory(javax.inject.Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
    }

    public static DefaultDispatcherScopeFactory create(javax.inject.Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        return new DefaultDispatcherScopeFactory(defaultDispatcherProvider);
    }

    // Called with the dispatcher already resolved; a null result from the module throws.
    public static CoroutineScope provideInstance(CoroutineDispatcher coroutineDispatcher) {
        return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideDefaultDispatcherScope(coroutineDispatcher));
    }

    // Without the component's caching, each call would create a fresh scope with its own
    // SupervisorJob.
    @Override
    public CoroutineScope get() {
        return provideInstance(this.defaultDispatcherProvider.get());
    }
}
