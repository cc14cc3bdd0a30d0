/*
 * Holds what the greeting page shows: non-null text plus an optional audio clip and an optional
 * image URL, with Kotlin data-class members. equals and hashCode include all three fields and
 * treat two nulls as equal.
 */
package app.greeting;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class GreetingPageInfo {
    public static final int $stable = 0;
    @NotNull
    public final String text;
    @Nullable
    public final GreetingAudio audio;
    @Nullable
    public final String imageUrl;

    @NotNull
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final GreetingAudio getAudio() {
        return this.audio;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Only text is checked, and a null text throws before any field is set.
     */
    public GreetingPageInfo(@NotNull String text, @Nullable GreetingAudio audio, @Nullable String imageUrl) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.audio = audio;
        this.imageUrl = imageUrl;
    }

    /**
     * Mask bits 1, 2 and 4 keep text, audio and imageUrl from the source. For example, mask 6
     * keeps audio and imageUrl and takes text from the argument.
     */
    public static /* synthetic */ GreetingPageInfo copy$default(GreetingPageInfo greetingPageInfo, String text, GreetingAudio audio, String imageUrl, int mask, Object obj) {
        if ((mask & 1) != 0) {
            text = greetingPageInfo.text;
        }
        if ((mask & 2) != 0) {
            audio = greetingPageInfo.audio;
        }
        if ((mask & 4) != 0) {
            imageUrl = greetingPageInfo.imageUrl;
        }
        return greetingPageInfo.copy(text, audio, imageUrl);
    }

    @NotNull
    public final String component1() {
        return this.text;
    }

    @Nullable
    public final GreetingAudio component2() {
        return this.audio;
    }

    @Nullable
    public final String component3() {
        return this.imageUrl;
    }

    /**
     * Checks text for null; the audio reference is passed on as is, so both instances share one
     * GreetingAudio.
     */
    @NotNull
    public final GreetingPageInfo copy(@NotNull String text, @Nullable GreetingAudio audio, @Nullable String imageUrl) {
        Intrinsics.checkNotNullParameter(text, "text");
        return new GreetingPageInfo(text, audio, imageUrl);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GreetingPageInfo)) {
            return false;
        }
        GreetingPageInfo greetingPageInfo = (GreetingPageInfo) other;
        // audio is compared with GreetingAudio.equals, so two clips with the same url and duration
        // count as equal.
        if (!Intrinsics.areEqual(this.text, greetingPageInfo.text) || !Intrinsics.areEqual(this.audio, greetingPageInfo.audio) || !Intrinsics.areEqual(this.imageUrl, greetingPageInfo.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null audio or imageUrl contributes 0; with both null the result is text.hashCode() *
        // 31 * 31.
        int iHashCode = ((this.text.hashCode() * 31) + (this.audio == null ? 0 : this.audio.hashCode())) * 31;
        String str = this.imageUrl;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // A null audio or imageUrl prints as null through string concatenation.
        return "GreetingPageInfo(text=" + this.text + ", audio=" + this.audio + ", imageUrl=" + ((Object) this.imageUrl) + ')';
    }
}
