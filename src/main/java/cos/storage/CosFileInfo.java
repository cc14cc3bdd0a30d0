/*
 * Immutable value that records where an uploaded object lives: its access URL, its bucket and its
 * object key. These are the same three values that UploadCallback.onSuccess delivers. Equality and
 * hashing cover all three fields, so two instances match only when every string matches.
 */
package cos.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CosFileInfo {
    @NotNull
    public final String accessUrl;
    @NotNull
    public final String bucketName;
    @NotNull
    public final String cosPath;

    /**
     * Each argument is checked and a null throws at once, so an instance never holds a null field.
     */
    public CosFileInfo(@NotNull String accessUrl, @NotNull String bucketName, @NotNull String cosPath) {
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(cosPath, "cosPath");
        this.accessUrl = accessUrl;
        this.bucketName = bucketName;
        this.cosPath = cosPath;
    }

    @NotNull
    public final String getAccessUrl() {
        return this.accessUrl;
    }

    @NotNull
    public final String getBucketName() {
        return this.bucketName;
    }

    @NotNull
    public final String getCosPath() {
        return this.cosPath;
    }

    /**
     * Builds a new instance from the given values and leaves this one unchanged; every field must
     * be passed, because none defaults to the current value.
     */
    @NotNull
    public final CosFileInfo copy(@NotNull String accessUrl, @NotNull String bucketName, @NotNull String cosPath) {
        Intrinsics.checkNotNullParameter(accessUrl, "accessUrl");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(cosPath, "cosPath");
        return new CosFileInfo(accessUrl, bucketName, cosPath);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CosFileInfo)) {
            return false;
        }
        CosFileInfo cosFileInfo = (CosFileInfo) other;
        if (!Intrinsics.areEqual(this.accessUrl, cosFileInfo.accessUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bucketName, cosFileInfo.bucketName)) {
            return false;
        }
        return Intrinsics.areEqual(this.cosPath, cosFileInfo.cosPath);
    }

    /**
     * Folds the fields in declaration order with multiplier 31. With field hashes a, b and c the
     * result is (a*31 + b)*31 + c, wrapping on int overflow, which is consistent with equals.
     */
    @Override
    public int hashCode() {
        return (((this.accessUrl.hashCode() * 31) + this.bucketName.hashCode()) * 31) + this.cosPath.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "CosFileInfo(accessUrl=" + this.accessUrl + ", bucketName=" + this.bucketName + ", cosPath=" + this.cosPath + ")";
    }
}
