/*
 * An immutable value for one greeting target, with two constructors. The full one replaces null
 * strings with empty ones. The mask form lets a caller leave chosen arguments out, putting
 * defaults in their place before it delegates to the full one. As a result the string getters
 * never return null, and a target built without imageRes gets DEFAULT_IMAGE.
 */
package com.welvidor.rongim.greeting.group;

import com.welvidor.rongim.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * A user a group greeting went to, as the greeting lists show it: id, avatar (or, without one, a
 * local image), nickname and whether the user replied. A model with no user is the list's "more"
 * placeholder.
 */
public final class GroupGreetTargetModel {
    /** The local image shown where a target has no avatar: the "more" entry. */
    public static final int DEFAULT_IMAGE = R.drawable.group_greet_target_more;

    @NotNull
    private final String userId;
    @NotNull
    private final String avatar;
    private final int imageRes;
    @NotNull
    private final String nickname;
    private final boolean replied;

    public GroupGreetTargetModel(String userId, String avatar, int imageRes, String nickname, boolean replied) {
        this.userId = userId == null ? "" : userId;
        this.avatar = avatar == null ? "" : avatar;
        this.imageRes = imageRes;
        this.nickname = nickname == null ? "" : nickname;
        this.replied = replied;
    }

    /**
     * The defaults form: each set bit of mask takes that argument's default (bit 0 userId, 1
     * avatar, 2 imageRes, 3 nickname, 4 replied).
     */
    public GroupGreetTargetModel(String userId, String avatar, int imageRes, String nickname, boolean replied,
                                 int mask, DefaultConstructorMarker marker) {
        // Each set bit picks the default over the value passed. For example, mask 4 | 16 = 20
        // keeps userId, avatar and nickname, but sets imageRes to DEFAULT_IMAGE and replied to
        // false, whatever was passed for those two. Mask 0 passes every argument through. The
        // marker argument is not read.
        this((mask & 1) != 0 ? "" : userId,
                (mask & 2) != 0 ? "" : avatar,
                (mask & 4) != 0 ? DEFAULT_IMAGE : imageRes,
                (mask & 8) != 0 ? "" : nickname,
                (mask & 16) == 0 && replied);
    }

    @NotNull
    public String getUserId() {
        return userId;
    }

    @NotNull
    public String getAvatar() {
        return avatar;
    }

    public int getImageRes() {
        return imageRes;
    }

    @NotNull
    public String getNickname() {
        return nickname;
    }

    public boolean isReplied() {
        return replied;
    }
}
