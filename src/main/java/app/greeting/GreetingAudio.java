/*
 * Pairs an audio URL with an int duration as an immutable Kotlin-style data class. The mask in
 * copy$default picks which fields to keep from the source, and equals, hashCode and toString cover
 * both fields.
 */
package app.greeting;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class GreetingAudio {
    public static final int $stable = 0;
    @NotNull
    public final String url;
    public final int duration;

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    /**
     * There is no null check here; copy is the path that rejects a null url.
     */
    public GreetingAudio(String url, int duration) {
        this.url = url;
        this.duration = duration;
    }

    public /* synthetic */ GreetingAudio(String url, int duration, DefaultConstructorMarker marker) {
        this(url, duration);
    }

    public final int getDuration() {
        return this.duration;
    }

    @NotNull
    public final String component1() {
        return this.url;
    }

    public final int component2() {
        return this.duration;
    }

    /**
     * Mask bit 1 keeps url and bit 2 keeps duration. For example, mask 2 with url "b" gives a copy
     * with url "b" and the source's duration.
     */
    public static /* synthetic */ GreetingAudio copy$default(GreetingAudio greetingAudio, String url, int duration, int mask, Object obj) {
        if ((mask & 1) != 0) {
            url = greetingAudio.url;
        }
        if ((mask & 2) != 0) {
            duration = greetingAudio.duration;
        }
        return greetingAudio.copy(url, duration);
    }

    @NotNull
    public final GreetingAudio copy(@NotNull String url, int duration) {
        Intrinsics.checkNotNullParameter(url, "url");
        // The marker constructor forwards straight to the two-argument one.
        return new GreetingAudio(url, duration, (DefaultConstructorMarker) null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GreetingAudio)) {
            return false;
        }
        GreetingAudio greetingAudio = (GreetingAudio) other;
        // duration is compared here and hashed in hashCode, so equal instances hash
        // alike.
        if (!Intrinsics.areEqual(this.url, greetingAudio.url) || this.duration != greetingAudio.duration) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a url hashing to 1 with duration 5 gives 1 * 31 + 5 = 36.
        return (this.url.hashCode() * 31) + Integer.hashCode(this.duration);
    }

    @Override
    @NotNull
    public String toString() {
        // Produces text such as GreetingAudio(url=u, duration=5).
        return "GreetingAudio(url=" + this.url + ", duration=" + this.duration + ')';
    }
}
