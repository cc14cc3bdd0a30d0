/*
 * Dagger module that binds four qualified coroutine dispatchers: default, IO, main and
 * main-immediate. Each comes straight from kotlinx Dispatchers. None is marked singleton, but
 * Dispatchers returns the same shared dispatchers, so repeated calls give the same objects.
 */
package di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.natives.ivp.common.di.DefaultDispatcher;
import com.welvidor.natives.ivp.common.di.IoDispatcher;
import com.welvidor.natives.ivp.common.di.MainDispatcher;
import com.welvidor.natives.ivp.common.di.MainImmediateDispatcher;

import dagger.Provides;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 0)
public final class DispatcherModule {
    public static final int STABILITY_PARAMETERS = 0;
    @NotNull
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    @DefaultDispatcher
    @Provides
    @NotNull
    public final CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @IoDispatcher
    @Provides
    @NotNull
    public final CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    @MainDispatcher
    @Provides
    @NotNull
    public final CoroutineDispatcher provideMainDispatcher() {
        return Dispatchers.getMain();
    }

    @Provides
    @MainImmediateDispatcher
    @NotNull
    public final CoroutineDispatcher provideMainImmediateDispatcher() {
        // The immediate main dispatcher runs work at once when already on the main thread instead
        // of posting it, which is why it gets its own qualifier.
        return Dispatchers.getMain().getImmediate();
    }
}
