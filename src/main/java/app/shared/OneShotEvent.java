/*
 * Wraps a value so that it is handed out only once. getContentIfNotHandled returns the content the
 * first time and null after that, setting handled. peekContent returns the content every time
 * without touching the flag. The content itself may be null, so a null result does not prove the
 * event was already handled; isHandled tells those cases apart.
 */
package app.shared;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class OneShotEvent<T> {
    public final T content;
    public boolean handled;

    public OneShotEvent(T content) {
        this.content = content;
    }

    public final boolean isHandled() {
        return this.handled;
    }

    @Nullable
    public final T getContentIfNotHandled() {
        if (this.handled) {
            return (T) null;
        } else {
            this.handled = true;
            return this.content;
        }
    }

    public final T peekContent() {
        return this.content;
    }
}
