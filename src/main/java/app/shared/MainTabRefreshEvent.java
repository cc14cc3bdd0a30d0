/*
 * Mutable event carrying the index of a main tab to refresh. Its data-class methods (copy,
 * copy$default, component1, toString, hashCode and equals) all work on that one field, and
 * hashCode returns the index unchanged: index 4 hashes to 4.
 */
package app.shared;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MainTabRefreshEvent {
    public int index;

    public MainTabRefreshEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final MainTabRefreshEvent copy(int index) {
        return new MainTabRefreshEvent(index);
    }

    // $FF: synthetic method
    public static MainTabRefreshEvent copy$default(MainTabRefreshEvent event, int index, int mask, Object marker) {
        // When mask has bit 0 set, the passed index is replaced by event.index; for example, mask
        // 1 with event.index 0 always copies 0. When the bit is clear, the passed value is used.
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
        return "MainTabRefreshEvent(index=" + this.index + ')';
    }

    @Override
    public int hashCode() {
        return this.index;
    }

    /**
     * Equal only to another MainTabRefreshEvent holding the same index; events of the sibling tab
     * classes never match, even with the same index.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MainTabRefreshEvent)) {
            return false;
        } else {
            MainTabRefreshEvent event = (MainTabRefreshEvent) other;
            return this.index == event.index;
        }
    }
}
