/*
 * An empty event type with no fields. Compose's stability inference marks it stable, and toString
 * prints only the class name with empty parentheses.
 */
package app.notify;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
    parameters = 0
)
public class NotificationEvent {
    public static final int $stable = 0;

    @NotNull
    @Override
    public String toString() {
        return "NotificationEvent()";
    }
}
