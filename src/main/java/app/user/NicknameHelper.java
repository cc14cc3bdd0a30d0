/*
 * Picks the nickname to show: the localized mystery-man string when the flag is set, otherwise the
 * given nickname unchanged.
 */
package app.user;

import android.content.Context;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

/**
 * 昵称展示逻辑 — 神秘人时使用 R.string.mystery_man
 */
public final class NicknameHelper {

    @NotNull
    public static String getDisplayNickname(@NotNull Context context, @NotNull String nickname, boolean isMysteryMan) {
        return isMysteryMan ? context.getString(R.string.mystery_man) : nickname;
    }
}
