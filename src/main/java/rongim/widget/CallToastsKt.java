/*
 * Shows short messages in a CustomAlertDialog whose single positive button is labelled from
 * R.string.known and has no click listener. showCallLevelHint and showGiftUnsupported build fixed
 * texts and pass them to showToast, and mediaTypeName picks the call-type word for the level hint.
 */
package rongim.widget;

import android.content.Context;

import app.poster.CustomAlertDialog;

import com.welvidor.rongim.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CallToastsKt {
    public static final void showCallLevelHint(@NotNull Context context, boolean media, boolean first,
            boolean invitation) {
        Intrinsics.checkNotNullParameter(context, "context");
        // invitation takes precedence. When it is true, the invitation wording is used whatever
        // media is; otherwise mediaTypeName(media) supplies the word, so media false gives the
        // voice word.
        showToast(context,
                "双方的CP等级达到1级（Lv.1)才能解锁"
                + (invitation ? "邀约视频" : mediaTypeName(media)) + "通话。");
    }

    public static final void showToast(@NotNull Context context, @NotNull String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        int known = R.string.known;
        new CustomAlertDialog.Builder(context).setMessage(message).setPositiveButton(known, null).create().show();
    }

    public static final void showGiftUnsupported(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        showToast(context, "暂不支持向对方赠送礼物！");
    }

    @NotNull
    public static final String mediaTypeName(boolean media) {
        return media ? "视频" : "语音";
    }

    // Default-argument bridge: bit 2 defaults media to true, bit 8 defaults invitation to false.
    public static void showCallLevelHint$default(Context context, boolean media, boolean first, boolean invitation,
            int mask, Object marker) {
        // Example: mask 10 sets bits 2 and 8, so media becomes true and invitation false; first
        // has no mask check and is passed through as given.
        showCallLevelHint(context, (mask & 2) != 0 ? true : media, first, (mask & 8) != 0 ? false : invitation);
    }
}
