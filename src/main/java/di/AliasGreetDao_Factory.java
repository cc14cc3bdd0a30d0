/*
 * Dagger factory that yields an AliasGreetDao from DatabaseModule, using an AppDatabase taken from
 * the injected provider at each get.
 */
package di;

import com.welvidor.ivp.core.data.dao.AliasGreetDao;
import com.welvidor.ivp.core.data.dao.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class AliasGreetDao_Factory implements Factory<AliasGreetDao> {
    public final javax.inject.Provider<AppDatabase> appDatabaseProvider;
    public final DatabaseModule module;

    public AliasGreetDao_Factory(DatabaseModule databaseModule, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static AliasGreetDao_Factory create(DatabaseModule databaseModule, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new AliasGreetDao_Factory(databaseModule, appDatabaseProvider);
    }

    /**
     * Static form for callers that already hold the module and database; a null result from the
     * module throws instead of being returned.
     */
    public static AliasGreetDao provideInstance(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideAliasGreetDao(appDatabase));
    }

    /**
     * Unscoped: each call fetches the database from its provider and asks the module again.
     */
    @Override
    public AliasGreetDao get() {
        return provideInstance(this.module, this.appDatabaseProvider.get());
    }
}
