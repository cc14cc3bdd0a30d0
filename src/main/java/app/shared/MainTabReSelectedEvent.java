/*
 * Mutable event carrying the index of a main tab, with data-class methods: copy, copy$default,
 * component1, toString, hashCode and equals all use that single index. Two separate events with
 * the same index are equal.
 */
package app.shared;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MainTabReSelectedEvent {
    /**
     * hashCode is the index itself, so changing it through setIndex after the event is placed in a
     * hash set or map moves it to a different bucket.
     */
    public int index;

    public MainTabReSelectedEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final MainTabReSelectedEvent copy(int index) {
        return new MainTabReSelectedEvent(index);
    }

    // $FF: synthetic method
    public static MainTabReSelectedEvent copy$default(MainTabReSelectedEvent event, int index, int mask, Object marker) {
        // Bit 0 of mask means "use the default", which is the event's own index. With mask 1, a
        // passed index of 9 and event.index 2, the copy gets 2; with mask 0 it gets 9. marker is
        // never read.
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
        return "MainTabReSelectedEvent(index=" + this.index + ')';
    }

    @Override
    public int hashCode() {
        return this.index;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Because the class is final, the instanceof check admits only this class: a
        // MainTabRefreshEvent or MainTabSelectedEvent with the same index is not equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof MainTabReSelectedEvent)) {
            return false;
        } else {
            MainTabReSelectedEvent event = (MainTabReSelectedEvent) other;
            return this.index == event.index;
        }
    }
}
