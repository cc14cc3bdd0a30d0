/*
 * Supplies FateInfoDao to the injection graph by passing the database from its provider to
 * DatabaseModule.provideFateInfoDao. get() does this on every call. The static create and
 * provideInstance let callers build the factory, or obtain a DAO, without an existing instance.
 */
package coremodule;

import com.welvidor.ivp.core.data.dao.AppDatabase;
import com.welvidor.ivp.core.data.dao.FateInfoDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.DatabaseModule;

import javax.inject.Provider;

/**
 * Unscoped: every get() resolves the database again and asks it for the DAO.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class FateInfoDao_Factory implements Factory<FateInfoDao> {
    public final Provider<AppDatabase> appDatabaseProvider;
    public final DatabaseModule module;

    public FateInfoDao_Factory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.module = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static FateInfoDao_Factory create(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        return new FateInfoDao_Factory(databaseModule, appDatabaseProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
     * never receive a null DAO.
     */
    public static FateInfoDao provideInstance(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideFateInfoDao(appDatabase));
    }

    @Override
    public FateInfoDao get() {
        // The database provider is queried on each call, so whether the same database comes back
        // depends on that provider's scope.
        return provideInstance(this.module, this.appDatabaseProvider.get());
    }
}
