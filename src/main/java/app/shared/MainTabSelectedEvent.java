/*
 * Mutable event naming the main tab that became selected, by index. The data-class methods
 * compare, hash, print and copy it using that single field, so two events with the same index are
 * interchangeable as keys.
 */
package app.shared;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MainTabSelectedEvent {
    public int index;

    public MainTabSelectedEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final MainTabSelectedEvent copy(int index) {
        return new MainTabSelectedEvent(index);
    }

    // $FF: synthetic method
    public static MainTabSelectedEvent copy$default(MainTabSelectedEvent event, int index, int mask, Object marker) {
        // The low bit of mask chooses the source: set means event.index, clear means the argument.
        // For example, mask 3 also has bit 0 set, so the argument is ignored.
        if ((mask & 1) != 0) {
            index = event.index;
        }

        return event.copy(index);
    }

    public final int component1() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    @NotNull
    public String toString() {
        return "MainTabSelectedEvent(index=" + this.index + ')';
    }

    @Override
    public int hashCode() {
        return this.index;
    }

    /**
     * setIndex can change the result of equals for the same two objects over time; both sides are
     * compared by their current index.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MainTabSelectedEvent)) {
            return false;
        } else {
            MainTabSelectedEvent event = (MainTabSelectedEvent) other;
            return this.index == event.index;
        }
    }
}
