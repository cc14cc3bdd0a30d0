/*
 * Dagger factory for the main-immediate dispatcher binding; it has no state, so InstanceHolder
 * shares one factory instance.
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
@QualifierMetadata({"com.welvidor.natives.ivp.common.di.MainImmediateDispatcher"})
public final class MainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {

    public static final class InstanceHolder {
        public static final MainImmediateDispatcherFactory INSTANCE = new MainImmediateDispatcherFactory();

        public static MainImmediateDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }

    public static MainImmediateDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    // Gets Dispatchers.getMain().getImmediate() through DispatcherModule and throws on null.
    public static CoroutineDispatcher provideInstance() {
        return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainImmediateDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideInstance();
    }
}
