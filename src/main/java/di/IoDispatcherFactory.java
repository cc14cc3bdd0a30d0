/*
 * Dagger factory for the IO-dispatcher binding; it has no state, so InstanceHolder shares one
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
@QualifierMetadata({"com.welvidor.natives.ivp.common.di.IoDispatcher"})
public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {

    public static final class InstanceHolder {
        public static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

        public static IoDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }

    public static IoDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    // Returns Dispatchers.getIO() through DispatcherModule and throws on null.
    public static CoroutineDispatcher provideInstance() {
        return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIoDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideInstance();
    }
}
