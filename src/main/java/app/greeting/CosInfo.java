/*
 * Holds an immutable record of a stored upload: bucket name, object path, access URL and a
 * duration, with Kotlin data-class members. copy and copy$default build new instances, and the bit
 * mask in copy$default picks which fields fall back to the source object's values. equals,
 * hashCode and toString cover all four fields.
 */
package app.greeting;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CosInfo {
    public static final int $stable = 0;
    @NotNull
    public final String buckName;
    @NotNull
    public final String cosPath;
    @NotNull
    public final String accessUrl;
    public final int duration;

    @NotNull
    public final String getBuckName() {
        return this.buckName;
    }

    @NotNull
    public final String getCosPath() {
        return this.cosPath;
    }

    @NotNull
    public final String getAccessUrl() {
        return this.accessUrl;
    }

    /**
     * This constructor does no null checks; only copy checks its three strings.
     */
    public CosInfo(String buckName, String cosPath, String accessUrl, int duration) {
        this.buckName = buckName;
        this.cosPath = cosPath;
        this.accessUrl = accessUrl;
        this.duration = duration;
    }

    /**
     * Forwards to the plain constructor; the marker argument is ignored.
     */
    public /* synthetic */ CosInfo(String buckName, String cosPath, String accessUrl, int duration, DefaultConstructorMarker marker) {
        this(buckName, cosPath, accessUrl, duration);
    }

    public /* synthetic */ CosInfo(String buckName, String cosPath, String accessUrl, int duration, int mask, DefaultConstructorMarker marker) {
        // Mask bit 8 means duration was omitted and is replaced by 0.
        this(buckName, cosPath, accessUrl, (mask & 8) != 0 ? 0 : duration, null);
    }

    /**
     * Each mask bit keeps the source's field: 1 is buckName, 2 is cosPath, 4 is accessUrl and 8 is
     * duration. For example, mask 9 keeps buckName and duration from cosInfo and takes cosPath and
     * accessUrl from the arguments. obj is never read.
     */
    public static /* synthetic */ CosInfo copy$default(CosInfo cosInfo, String buckName, String cosPath, String accessUrl, int duration, int mask, Object obj) {
        if ((mask & 1) != 0) {
            buckName = cosInfo.buckName;
        }
        if ((mask & 2) != 0) {
            cosPath = cosInfo.cosPath;
        }
        if ((mask & 4) != 0) {
            accessUrl = cosInfo.accessUrl;
        }
        if ((mask & 8) != 0) {
            duration = cosInfo.duration;
        }
        return cosInfo.copy(buckName, cosPath, accessUrl, duration);
    }

    public final int getDuration() {
        return this.duration;
    }

    /**
     * component1 through component4 return the four fields in declaration order, for
     * destructuring.
     */
    @NotNull
    public final String component1() {
        return this.buckName;
    }

    @NotNull
    public final String component2() {
        return this.cosPath;
    }

    @NotNull
    public final String component3() {
        return this.accessUrl;
    }

    public final int component4() {
        return this.duration;
    }

    @NotNull
    public final CosInfo copy(@NotNull String buckName, @NotNull String cosPath, @NotNull String accessUrl, int duration) {
        Intrinsics.checkNotNullParameter(buckName, "buckName");
        Intrinsics.checkNotNullParameter(cosPath, "cosPath");
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        return new CosInfo(buckName, cosPath, accessUrl, duration, null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CosInfo)) {
            return false;
        }
        CosInfo cosInfo = (CosInfo) other;
        // duration is compared here and hashed in hashCode, so equal instances hash
        // alike.
        if (!Intrinsics.areEqual(this.buckName, cosInfo.buckName) || !Intrinsics.areEqual(this.cosPath, cosInfo.cosPath) || !Intrinsics.areEqual(this.accessUrl, cosInfo.accessUrl) || this.duration != cosInfo.duration) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order, multiplying the running value by 31 before
        // each addition; duration hashes as its own int value.
        return (((((this.buckName.hashCode() * 31) + this.cosPath.hashCode()) * 31) + this.accessUrl.hashCode()) * 31) + Integer.hashCode(this.duration);
    }

    @Override
    @NotNull
    public String toString() {
        // Produces text such as CosInfo(buckName=a, cosPath=b, accessUrl=c, duration=3).
        return "CosInfo(buckName=" + this.buckName + ", cosPath=" + this.cosPath + ", accessUrl=" + this.accessUrl + ", duration=" + this.duration + ')';
    }
}
