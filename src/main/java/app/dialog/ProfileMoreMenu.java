/*
 * Builds a four-item list dialog whose follow and block labels flip with the current states, and
 * runs the matching callback when an item is tapped.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 他人主页的"更多"菜单: follow/unfollow, remark, block/unblock, report.
 */
public final class ProfileMoreMenu {
    private ProfileMoreMenu() {
    }

    public static void show(Context context, boolean isFollowing, boolean isBlocked,
                            Function0<Unit> onFollow, Function0<Unit> onRemark,
                            Function0<Unit> onBlock, Function0<Unit> onReport) {
        String[] items = {
                isFollowing ? "取消关注" : "关注",
                "设置备注",
                isBlocked ? "取消拉黑" : "拉黑",
                "举报"
        };
        // This array is in the same order as items, because the tapped index picks the callback
        // here; adding or reordering an entry must change both arrays together.
        Function0<?>[] actions = {onFollow, onRemark, onBlock, onReport};
        new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> actions[which].invoke())
                .show();
    }
}
