/*
 * Extension helpers that style a TextView for a nickname and set its text, plus gender label and
 * length constants.
 */
package app.profile;

import android.text.InputFilter;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NicknameViewsKt {

    /** 性别标签常量 */
    @NotNull
    public static final String MALE = "男";

    @NotNull
    public static final String FEMALE = "女";

    public static final int NICKNAME_MAX_LENGTH = 8;

    /** 昵称文本控件的通用样式设置（单行 + 过滤器） */
    public static final void applyNicknameStyle(@NotNull TextView $this$applyNicknameStyle) {
        Intrinsics.checkNotNullParameter($this$applyNicknameStyle, "<this>");
        $this$applyNicknameStyle.setMaxLines(1);
        $this$applyNicknameStyle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }

    /** 设置昵称并应用样式 */
    public static final void setNickname(@NotNull TextView $this$setNickname, @NotNull String nickname) {
        Intrinsics.checkNotNullParameter($this$setNickname, "<this>");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        // Styling runs before setText, so the length filter also applies to the nickname being
        // set, and a nickname longer than 8 chars is cut.
        applyNicknameStyle($this$setNickname);
        $this$setNickname.setText(nickname);
    }
}
