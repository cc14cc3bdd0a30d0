/*
 * Dagger module in the singleton component that builds two application-wide coroutine scopes, one
 * on the default dispatcher and one on the main dispatcher. Each is marked with its own qualifier
 * and singleton scope. DefaultDispatcherScopeFactory and MainDispatcherScopeFactory call these
 * methods through INSTANCE.
 */
package di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.natives.ivp.common.di.DefaultDispatcher;
import com.welvidor.natives.ivp.common.di.DefaultDispatcherScope;
import com.welvidor.natives.ivp.common.di.MainDispatcher;
import com.welvidor.natives.ivp.common.di.MainDispatcherScope;

import kotlin.jvm.internal.Intrinsics;

import dagger.Provides;
import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

@dagger.Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(parameters = 0)
public final class CoroutineScopeModule {
    public static final int STABILITY_PARAMETERS = 0;
    @NotNull
    public static final CoroutineScopeModule INSTANCE = new CoroutineScopeModule();

    @Provides
    @DefaultDispatcherScope
    @Singleton
    @NotNull
    public final CoroutineScope provideDefaultDispatcherScope(@DefaultDispatcher @NotNull CoroutineDispatcher defaultDispatcher) {
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        // A SupervisorJob keeps one failing child from cancelling its siblings or the scope;
        // nothing here cancels the scope, so it lives as long as the singleton component keeps it.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(defaultDispatcher));
    }

    @Provides
    @MainDispatcherScope
    @Singleton
    @NotNull
    public final CoroutineScope provideMainDispatcherScope(@MainDispatcher @NotNull CoroutineDispatcher mainDispatcher) {
        Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        // Same construction as the default scope, but its coroutines run on the main dispatcher.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(mainDispatcher));
    }
}
