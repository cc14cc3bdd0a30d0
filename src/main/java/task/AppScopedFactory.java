/*
 * Builds TaskPointDatasource instances for injection: get() takes a CoroutineScope from the held
 * provider and passes it to newInstance, which calls the datasource constructor. The static create
 * only wraps a provider in a new factory.
 */
package task;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppScopedFactory implements Factory<TaskPointDatasource> {
    private final Provider<CoroutineScope> appScopeProvider;

    public AppScopedFactory(Provider<CoroutineScope> appScopeProvider) {
        this.appScopeProvider = appScopeProvider;
    }

    @Override
    public TaskPointDatasource get() {
        // The provider is resolved on every call, and this factory keeps no instance of its own
        // between calls.
        return newInstance(this.appScopeProvider.get());
    }

    public static AppScopedFactory create(Provider<CoroutineScope> appScopeProvider) {
        return new AppScopedFactory(appScopeProvider);
    }

    public static TaskPointDatasource newInstance(CoroutineScope coroutineScope) {
        return new TaskPointDatasource(coroutineScope);
    }
}
