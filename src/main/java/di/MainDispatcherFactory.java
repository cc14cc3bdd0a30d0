/*
 * Dagger factory for the main-dispatcher binding; it has no state, so InstanceHolder shares one
 * factory instance.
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
@QualifierMetadata({"com.welvidor.natives.ivp.common.di.MainDispatcher"})
public final class MainDispatcherFactory implements Factory<CoroutineDispatcher> {

    public static final class InstanceHolder {
        public static final MainDispatcherFactory INSTANCE = new MainDispatcherFactory();

        public static MainDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }

    public static MainDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    // Delegates to DispatcherModule on each call; a null dispatcher throws.
    public static CoroutineDispatcher provideInstance() {
        return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideInstance();
    }
}
