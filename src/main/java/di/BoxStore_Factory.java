/*
 * Dagger factory for the BoxStore that DatabaseModule returns; it needs no dependencies and is
 * marked singleton, with caching left to the component.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class BoxStore_Factory implements Factory<BoxStore> {
    public final DatabaseModule module;

    public BoxStore_Factory(DatabaseModule databaseModule) {
        this.module = databaseModule;
    }

    public static BoxStore_Factory create(DatabaseModule databaseModule) {
        return new BoxStore_Factory(databaseModule);
    }

    /**
     * Throws if the module yields null.
     */
    public static BoxStore provideInstance(DatabaseModule databaseModule) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideBoxStore());
    }

    @Override
    public BoxStore get() {
        return provideInstance(this.module);
    }
}
