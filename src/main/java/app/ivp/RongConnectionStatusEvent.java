/*
 * Event carrying one RongIM connection status, with value semantics: equality and hashing depend
 * only on that status. component1() and getConnectionStatus() both return it. copy() builds a new
 * event with a given status, and copy$default keeps the current status when bit 0 of the mask is
 * set.
 */
package app.ivp;

import androidx.compose.runtime.internal.StabilityInferred;

import io.rong.imlib.IRongCoreListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class RongConnectionStatusEvent {
    public static final int $stable = 0;

    @NotNull
    private final IRongCoreListener.ConnectionStatusListener.ConnectionStatus status;

    public RongConnectionStatusEvent(@NotNull IRongCoreListener.ConnectionStatusListener.ConnectionStatus status) {
        // A null status throws here before the field is set, so the getters and hashCode() never
        // see null.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    @NotNull
    public final IRongCoreListener.ConnectionStatusListener.ConnectionStatus component1() {
        return this.status;
    }

    @NotNull
    public final RongConnectionStatusEvent copy(@NotNull IRongCoreListener.ConnectionStatusListener.ConnectionStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        return new RongConnectionStatusEvent(status);
    }

    public static RongConnectionStatusEvent copy$default(
            RongConnectionStatusEvent rongConnectionStatusEvent,
            IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus,
            int mask,
            Object obj) {
        // Bit 0 marks the status argument as omitted: mask 1 copies the existing status, while
        // mask 0 uses the one passed in; obj is ignored.
        if ((mask & 1) != 0) {
            connectionStatus = rongConnectionStatusEvent.status;
        }
        return rongConnectionStatusEvent.copy(connectionStatus);
    }

    @NotNull
    public final IRongCoreListener.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return this.status;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RongConnectionStatusEvent)) {
            return false;
        }
        RongConnectionStatusEvent rongConnectionStatusEvent = (RongConnectionStatusEvent) obj;
        // Statuses are compared with ==, so two events are equal exactly when they hold the same
        // constant.
        return this.status == rongConnectionStatusEvent.status;
    }

    @Override
    public int hashCode() {
        return this.status.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "RongIMConnectionStatusEvent(status=" + this.status + ')';
    }
}
