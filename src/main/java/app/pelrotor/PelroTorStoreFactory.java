/*
 * Supplies PelroTorStore instances to dependency injection through one shared factory held by
 * SingletonHolder.
 */
package app.pelrotor;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The factory itself is one shared instance and builds PelroTorStore objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PelroTorStoreFactory implements dagger.internal.Factory<PelroTorStore> {
    @Override
    public PelroTorStore get() {
        // Nothing is cached here: each get() or newStore() call builds a separate PelroTorStore
        // with empty state.
        return newStore();
    }

    public static PelroTorStoreFactory getFactory() {
        return PelroTorStoreFactory.SingletonHolder.getInstance();
    }

    public static PelroTorStore newStore() {
        return new PelroTorStore();
    }

    public static final class SingletonHolder {
        public static final PelroTorStoreFactory INSTANCE = new PelroTorStoreFactory();

        public static PelroTorStoreFactory getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
