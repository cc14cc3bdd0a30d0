/*
 * Holds one user's charm profile: a fixed avatar and nickname, plus four mutable integers for the
 * current and next level and their charm values. Instances come from the plain constructor, from
 * the mask-driven constructor that fills defaults, or from copy and copyWithDefaults. The copy
 * methods build new objects and leave the source unchanged. Most fields have two getter names, and
 * equals, hashCode and toString all cover the same six fields.
 */
package app.charm;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CharmInfoModel {

    /**
     * Constant read by the Compose stability metadata, not by this class's own logic.
     */
    public static final int STABLE = 8;
    @NotNull
    public final String avatar;
    @NotNull
    public final String nickname;
    /**
     * The four level fields are non-final, so the setters can change a model in place after
     * construction.
     */
    public int currentLevel;
    public int nextLevel;
    public int currentCharmValue;
    public int nextLevelCharmValue;

    public CharmInfoModel(@NotNull String avatar, @NotNull String nickname, int currentLevel, int nextLevel,
            int currentCharmValue, int nextLevelCharmValue) {
        // Each string check throws when its argument is null, so avatar and nickname are never
        // null afterwards.
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.avatar = avatar;
        this.nickname = nickname;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
        this.currentCharmValue = currentCharmValue;
        this.nextLevelCharmValue = nextLevelCharmValue;
    }

    /**
     * Defaults constructor: a set bit replaces the matching argument with a default. Bit 4 gives
     * currentLevel 0, bit 8 gives nextLevel 1, bit 16 gives currentCharmValue 0, and bit 32 gives
     * nextLevelCharmValue 10000. Avatar and nickname have no bit here, so they are always passed
     * through. For example, mask 40 (8 + 32) yields nextLevel 1 and nextLevelCharmValue 10000, and
     * keeps the other arguments as given.
     */
    public CharmInfoModel(String avatar, String nickname, int currentLevel, int nextLevel, int currentCharmValue,
            int nextLevelCharmValue, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(avatar, nickname, (mask & 4) != 0 ? 0 : currentLevel, (mask & 8) != 0 ? 1 : nextLevel,
                (mask & 16) != 0 ? 0 : currentCharmValue, (mask & 32) != 0 ? 10000 : nextLevelCharmValue);
    }

    /**
     * A set mask bit keeps the existing field, and a clear bit takes the argument. Bits 1, 2, 4,
     * 8, 16 and 32 follow the field order. Mask 63 returns a copy equal to the source, and mask 62
     * replaces only the avatar. The final Object parameter is ignored.
     */
    public static CharmInfoModel copyWithDefaults(CharmInfoModel charmInfoModel, String avatar, String nickname,
            int currentLevel, int nextLevel, int currentCharmValue, int nextLevelCharmValue, int mask, Object obj) {
        return charmInfoModel.copy((mask & 1) != 0 ? charmInfoModel.avatar : avatar, (mask & 2) != 0 ? charmInfoModel.nickname : nickname,
                (mask & 4) != 0 ? charmInfoModel.currentLevel : currentLevel, (mask & 8) != 0 ? charmInfoModel.nextLevel : nextLevel,
                (mask & 16) != 0 ? charmInfoModel.currentCharmValue : currentCharmValue, (mask & 32) != 0 ? charmInfoModel.nextLevelCharmValue : nextLevelCharmValue);
    }

    @NotNull
    public final String getAvatar() {
        return this.avatar;
    }

    @NotNull
    public final String getNickname() {
        return this.nickname;
    }

    public final int getCurrentLevel() {
        return this.currentLevel;
    }

    public final int getNextLevel() {
        return this.nextLevel;
    }

    public final int getCurrentCharmValue() {
        return this.currentCharmValue;
    }

    public final int getNextLevelCharmValue() {
        return this.nextLevelCharmValue;
    }

    /**
     * Always returns a new instance, and repeats the null checks before delegating to the
     * constructor.
     */
    @NotNull
    public final CharmInfoModel copy(@NotNull String avatar, @NotNull String nickname, int currentLevel, int nextLevel,
            int currentCharmValue, int nextLevelCharmValue) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        return new CharmInfoModel(avatar, nickname, currentLevel, nextLevel, currentCharmValue, nextLevelCharmValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "CharmInfoModel(avatar=" + this.avatar + ", nickname=" + this.nickname + ", currentLevel=" + this.currentLevel + ", nextLevel=" + this.nextLevel + ", currentCharmValue=" + this.currentCharmValue + ", nextLevelCharmValue=" + this.nextLevelCharmValue + ")";
    }

    /**
     * Combines the fields in declaration order with a multiplier of 31. Integer overflow simply
     * wraps around.
     */
    @Override
    public int hashCode() {
        return (((((((((this.avatar.hashCode() * 31) + this.nickname.hashCode()) * 31) + this.currentLevel) * 31) + this.nextLevel) * 31) + this.currentCharmValue) * 31) + this.nextLevelCharmValue;
    }

    /**
     * Because the setters change four of the compared fields, both equality and hash follow the
     * values held at the moment of the call.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CharmInfoModel)) {
            return false;
        }
        CharmInfoModel charmInfoModel = (CharmInfoModel) o;
        if (!Intrinsics.areEqual(this.avatar, charmInfoModel.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickname, charmInfoModel.nickname)) {
            return false;
        }
        if (this.currentLevel != charmInfoModel.currentLevel) {
            return false;
        }
        if (this.nextLevel != charmInfoModel.nextLevel) {
            return false;
        }
        if (this.currentCharmValue != charmInfoModel.currentCharmValue) {
            return false;
        }
        return this.nextLevelCharmValue == charmInfoModel.nextLevelCharmValue;
    }

    /**
     * Alias of getAvatar returning the same field.
     */
    @NotNull
    public final String getAvatarUrl() {
        return this.avatar;
    }

    @NotNull
    public final String getNicknameText() {
        return this.nickname;
    }

    public final int getLevel() {
        return this.currentLevel;
    }

    /**
     * Changes this instance in place, and with it the result of equals and hashCode.
     */
    public final void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public final int getNextLevelValue() {
        return this.nextLevel;
    }

    public final void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public final int getCharmValue() {
        return this.currentCharmValue;
    }

    public final void setCurrentCharmValue(int currentCharmValue) {
        this.currentCharmValue = currentCharmValue;
    }

    public final int getNextCharmValue() {
        return this.nextLevelCharmValue;
    }

    public final void setNextLevelCharmValue(int nextLevelCharmValue) {
        this.nextLevelCharmValue = nextLevelCharmValue;
    }
}
