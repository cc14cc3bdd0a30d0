/*
 * Event type with no fields. toString returns a fixed label, so instances differ only by identity.
 */
package app.state;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class StateListScrollEvent {
    public static final int STABILITY_VERSION = 0;

    @NotNull
    @Override
    public String toString() {
        return "OnStateListScrollEvent";
    }
}
