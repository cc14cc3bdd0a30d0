/*
 * Value object carrying a countdown time string, shaped like a Kotlin data class. component1 and
 * getTimeString both return the string, copy builds a new instance from a given string, and
 * toString, equals and hashCode depend only on that one field.
 */
package task.limit;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SyncCountdownTimberEvent {

    @NotNull
    public final String timeString;

    public SyncCountdownTimberEvent(@NotNull String timeString) {
        this.timeString = timeString;
    }

    @NotNull
    public final String component1() {
        return this.timeString;
    }

    @NotNull
    public final String getTimeString() {
        return this.timeString;
    }

    @NotNull
    public final SyncCountdownTimberEvent copy(@NotNull String timeString) {
        return new SyncCountdownTimberEvent(timeString);
    }

    @NotNull
    public String toString() {
        return "SyncCountdownTimberEvent(timeString=" + this.timeString + ")";
    }

    public int hashCode() {
        // Matches equals: two events built from equal strings, such as "00:19" each, have equal
        // hashes.
        return this.timeString.hashCode();
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SyncCountdownTimberEvent)) {
            return false;
        } else {
            SyncCountdownTimberEvent it = (SyncCountdownTimberEvent) other;
            // Intrinsics.areEqual compares the strings by equals, so separately created events
            // with the same text are equal.
            return Intrinsics.areEqual(this.timeString, it.timeString);
        }
    }
}
