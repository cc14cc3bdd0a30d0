/*
 * Dagger factory that yields an AVOrderDao by asking DatabaseModule for it on each get, using an
 * AppDatabase taken from the injected provider.
 */
package di;

import com.welvidor.ivp.core.data.dao.AVOrderDao;
import com.welvidor.ivp.core.data.dao.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class AVOrderDao_Factory implements Factory<AVOrderDao> {
    public final javax.inject.Provider<AppDatabase> appDatabaseProvider;
    public final DatabaseModule module;

    public AVOrderDao_Factory(DatabaseModule databaseModule, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static AVOrderDao_Factory create(DatabaseModule databaseModule, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new AVOrderDao_Factory(databaseModule, appDatabaseProvider);
    }

    /**
     * Static path used without a factory instance; checkNotNullFromProvides throws if the module
     * returns null.
     */
    public static AVOrderDao provideInstance(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideAVOrderDao(appDatabase));
    }

    /**
     * The empty scope metadata means no caching here, so every call asks the provider and module
     * again.
     */
    @Override
    public AVOrderDao get() {
        return provideInstance(this.module, this.appDatabaseProvider.get());
    }
}
