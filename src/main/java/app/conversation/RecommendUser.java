/*
 * Mutable holder for a recommended user's id, avatar and alias flag, with Kotlin data-class style
 * equality, hashing, destructuring and copy support. The constructor and setters reject null
 * strings. equals and hashCode both cover all three fields, so they stay consistent with each
 * other.
 */
package app.conversation;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendUser {
    public static final int $stable = 8;
    @NotNull
    public String userId;
    @NotNull
    public String avatar;
    public boolean alias;

    public RecommendUser(@NotNull String userId, @NotNull String avatar, boolean alias) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.userId = userId;
        this.avatar = avatar;
        this.alias = alias;
    }

    @NotNull
    public final String getUserId() {
        return userId;
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    @NotNull
    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(@NotNull String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final boolean getAlias() {
        return alias;
    }

    public final void setAlias(boolean alias) {
        this.alias = alias;
    }

    @NotNull
    public final String component1() {
        return userId;
    }

    @NotNull
    public final String component2() {
        return avatar;
    }

    public final boolean component3() {
        return alias;
    }

    @NotNull
    public final RecommendUser copy(@NotNull String userId, @NotNull String avatar, boolean alias) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        return new RecommendUser(userId, avatar, alias);
    }

    // Default-argument bridge: each mask bit keeps the matching current value.
    public static RecommendUser copy$default(RecommendUser recommendUser, String userId, String avatar,
            boolean alias, int mask, Object marker) {
        // Example: copy$default(u, null, "x", false, 5, null) keeps u.userId (bit 1) and u.alias
        // (bit 4) and takes the new avatar "x".
        return recommendUser.copy((mask & 1) != 0 ? recommendUser.userId : userId,
                (mask & 2) != 0 ? recommendUser.avatar : avatar,
                (mask & 4) != 0 ? recommendUser.alias : alias);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof RecommendUser)) {
            return false;
        }
        RecommendUser recommendUser = (RecommendUser) other;
        // Intrinsics.areEqual accepts null on either side, so a field set to null through the
        // public field still compares without throwing.
        if (!Intrinsics.areEqual(userId, recommendUser.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(avatar, recommendUser.avatar)) {
            return false;
        }
        return alias == recommendUser.alias;
    }

    @Override
    public int hashCode() {
        // Example: userId "a" (hash 97), avatar "b" (hash 98) and alias true give (97 × 31 + 98) ×
        // 31 + 1 = 96256; with alias false the result is 96255.
        int result = (userId.hashCode() * 31 + avatar.hashCode()) * 31;
        int aliasValue = this.alias ? 1 : 0;
        // Adds 1 for true and 0 for false.
        return result + (aliasValue != 0 ? 1 : aliasValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "RecommendUser(userId=" + userId + ", avatar=" + avatar + ", alias=" + alias + ")";
    }
}
