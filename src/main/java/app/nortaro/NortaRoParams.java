/*
 * An immutable pair of a call's AudioCallInfo and the stream URL the floating window plays,
 * compared and hashed by both fields. NortaRoManager reads the invite ID through getCallInfoRef
 * and the stream ID through getStreamUrl.
 */
package app.nortaro;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.data.AudioCallInfo;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class NortaRoParams {
    public static final int stableVersion = AudioCallInfo.$stable;

    @NotNull
    public final AudioCallInfo callInfo;

    @NotNull
    public final String playUrl;

    public NortaRoParams(@NotNull AudioCallInfo callInfo, @NotNull String playUrl) {
        this.callInfo = callInfo;
        this.playUrl = playUrl;
    }

    /**
     * Bit 1 of i keeps the current callInfo and bit 2 keeps the current playUrl; for example, i =
     * 2 with a new info gives copy(newInfo, old playUrl).
     */
    public static NortaRoParams copy$default(NortaRoParams nortaRoParams, AudioCallInfo audioCallInfo, String str, int i, Object obj) {
        if((i & 1) != 0) {
            audioCallInfo = nortaRoParams.callInfo;
        }
        if((i & 2) != 0) {
            str = nortaRoParams.playUrl;
        }
        return nortaRoParams.copy(audioCallInfo, str);
    }

    @NotNull
    public final AudioCallInfo getCallInfo() {
        return callInfo;
    }

    @NotNull
    public final String getPlayUrl() {
        return playUrl;
    }

    @NotNull
    public final NortaRoParams copy(@NotNull AudioCallInfo callInfo, @NotNull String playUrl) {
        return new NortaRoParams(callInfo, playUrl);
    }

    /**
     * Returns the same field as getCallInfo.
     */
    @NotNull
    public final AudioCallInfo getCallInfoRef() {
        return this.callInfo;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NortaRoParams)) {
            return false;
        }
        NortaRoParams nortaRoParams = (NortaRoParams)other;
        if (!Objects.equals(callInfo, nortaRoParams.callInfo)) {
            return false;
        }
        return Objects.equals(playUrl, nortaRoParams.playUrl);
    }

    /**
     * Same value as getPlayUrl; NortaRoManager uses it as the Zego stream ID both to start and to
     * stop playback.
     */
    @NotNull
    public final String getStreamUrl() {
        return playUrl;
    }

    @Override
    public int hashCode() {
        // The hash is callInfo's hash times 31 plus playUrl's hash, which matches equals on both
        // fields; hashes of 2 and 5 give 67.
        return playUrl.hashCode() + callInfo.hashCode() * 0x1F;
    }

    @NotNull
    @Override
    public String toString() {
        return "NortaRoParams(callInfo=" + callInfo + ", playUrl=" + playUrl + ")";
    }
}
