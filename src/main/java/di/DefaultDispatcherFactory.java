/*
 * Dagger factory for the default-dispatcher binding; it has no state, so one shared instance is
 * handed out through InstanceHolder.
 */
package di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata({"com.welvidor.natives.ivp.common.di.DefaultDispatcher"})
public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {

    // The nested holder creates the factory the first time create is called, not when the outer
    // class loads.
    public static final class InstanceHolder {
        public static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();

        public static DefaultDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DefaultDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideInstance() {
        return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideDefaultDispatcher());
    }

    // Asks DispatcherModule each time; null results throw.
    @Override
    public CoroutineDispatcher get() {
        return provideInstance();
    }
}
