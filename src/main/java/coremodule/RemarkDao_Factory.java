/*
 * Produces RemarkDao for the injection graph: the database taken from its provider is passed to
 * DatabaseModule.provideRemarkDao. That happens on every get(). The static create and
 * provideInstance build the factory, or a DAO, without needing an instance.
 */
package coremodule;

import com.welvidor.ivp.core.data.dao.AppDatabase;
import com.welvidor.ivp.core.data.dao.RemarkDao;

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
public final class RemarkDao_Factory implements Factory<RemarkDao> {
    public final Provider<AppDatabase> appDatabaseProvider;
    public final DatabaseModule module;

    public RemarkDao_Factory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.module = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static RemarkDao_Factory create(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        return new RemarkDao_Factory(databaseModule, appDatabaseProvider);
    }

    /**
     * If the module hands back null, checkNotNullFromProvides throws NullPointerException instead
     * of returning it.
     */
    public static RemarkDao provideInstance(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideRemarkDao(appDatabase));
    }

    @Override
    public RemarkDao get() {
        // Each call asks the provider for the database again, so the factory itself keeps no DAO.
        return provideInstance(this.module, this.appDatabaseProvider.get());
    }
}
