/*
 * Gives the injection graph a LocalUserInfoDao by handing the database from its provider to
 * DatabaseModule.provideLocalUserInfoDao. Each get() repeats that lookup. The static create and
 * provideInstance let other code build the factory, or get a DAO directly, without holding an
 * instance.
 */
package coremodule;

import com.welvidor.ivp.core.data.dao.AppDatabase;
import com.welvidor.ivp.core.data.dao.LocalUserInfoDao;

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
public final class LocalUserInfoDao_Factory implements Factory<LocalUserInfoDao> {
    public final Provider<AppDatabase> appDatabaseProvider;
    public final DatabaseModule module;

    public LocalUserInfoDao_Factory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.module = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static LocalUserInfoDao_Factory create(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        return new LocalUserInfoDao_Factory(databaseModule, appDatabaseProvider);
    }

    /**
     * A null result from the module makes checkNotNullFromProvides throw NullPointerException, so
     * no null DAO reaches a caller.
     */
    public static LocalUserInfoDao provideInstance(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideLocalUserInfoDao(appDatabase));
    }

    @Override
    public LocalUserInfoDao get() {
        // Nothing is cached here: every call asks the database provider again and then asks the
        // module for a DAO.
        return provideInstance(this.module, this.appDatabaseProvider.get());
    }
}
