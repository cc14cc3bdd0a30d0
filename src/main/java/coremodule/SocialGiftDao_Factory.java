/*
 * Provides SocialGiftDao to the injection graph by passing the database from its provider to
 * DatabaseModule.provideSocialGiftDao. Every get() call repeats the lookup. The static create and
 * provideInstance let callers construct the factory, or fetch a DAO, with no instance at hand.
 */
package coremodule;

import com.welvidor.ivp.core.data.dao.AppDatabase;
import com.welvidor.ivp.core.data.dao.SocialGiftDao;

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
public final class SocialGiftDao_Factory implements Factory<SocialGiftDao> {
    public final Provider<AppDatabase> appDatabaseProvider;
    public final DatabaseModule module;

    public SocialGiftDao_Factory(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        this.module = databaseModule;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    public static SocialGiftDao_Factory create(DatabaseModule databaseModule, Provider<AppDatabase> appDatabaseProvider) {
        return new SocialGiftDao_Factory(databaseModule, appDatabaseProvider);
    }

    /**
     * checkNotNullFromProvides turns a null from the module into a NullPointerException, so the
     * DAO returned is never null.
     */
    public static SocialGiftDao provideInstance(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideSocialGiftDao(appDatabase));
    }

    @Override
    public SocialGiftDao get() {
        // The database is fetched from its provider on each call, and whether it is shared depends
        // on that provider's scope.
        return provideInstance(this.module, this.appDatabaseProvider.get());
    }
}
