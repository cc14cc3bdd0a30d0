/*
 * Dagger factory for the AppDatabase, built by DatabaseModule from an application-qualified
 * Context. The scope metadata marks it as a singleton, but the factory itself caches nothing; any
 * sharing comes from the component wrapping it.
 */
package di;

import android.content.Context;

import com.welvidor.ivp.core.data.dao.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
public final class AppDatabase_Factory implements Factory<AppDatabase> {
    public final javax.inject.Provider<Context> contextProvider;
    public final DatabaseModule module;

    public AppDatabase_Factory(DatabaseModule databaseModule, javax.inject.Provider<Context> contextProvider) {
        this.module = databaseModule;
        this.contextProvider = contextProvider;
    }

    public static AppDatabase_Factory create(DatabaseModule databaseModule, javax.inject.Provider<Context> contextProvider) {
        return new AppDatabase_Factory(databaseModule, contextProvider);
    }

    // Throws if the module returns null, so callers never receive a null database.
    public static AppDatabase provideInstance(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideAppDatabase(context));
    }

    // Reads the context from its provider on every call and builds the result again.
    @Override
    public AppDatabase get() {
        return provideInstance(this.module, this.contextProvider.get());
    }
}
