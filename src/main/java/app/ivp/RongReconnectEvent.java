/*
 * Marker event with no fields, posted by RongConnectionManager.reconnect() to request a RongIM
 * reconnection; only its type carries meaning.
 */
package app.ivp;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * 融云重新连接事件
 */
@StabilityInferred(parameters = 0)
public final class RongReconnectEvent {
    public static final int $stable = 0;

    @Override
    @NotNull
    public String toString() {
        return "RongIMReconnectEvent()";
    }
}
