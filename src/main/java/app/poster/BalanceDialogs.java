/*
 * Shows confirmation dialogs whose positive button sends the user to recharge, chiefly for an
 * insufficient balance. showInsufficientBalanceDialog supplies a fixed message and positive label
 * and delegates to showConfirmDialog. That method builds a CustomAlertDialog with a listener-less
 * negative button and a positive button wired to onRechargeClick. The $default variants fill in
 * default labels when a Kotlin caller omits arguments.
 */
package app.poster;

import android.content.Context;
import android.content.DialogInterface;

import app.core.DoubleClickGuard;
import app.core2.BalanceHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BalanceDialogs {

    public static final void showInsufficientBalanceDialog(@NotNull Context context, @NotNull String negativeText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(negativeText, "negativeText");
        showConfirmDialog(context, "当前余额不足", negativeText, "去充值");
    }

    // Default-argument bridge: bit 2 of the mask means negativeText was not given.
    public static void showInsufficientBalanceDialog$default(Context context, String negativeText, int mask, Object marker) {
        // Bit 1 would stand for context, which has no default, so only bit 2 is tested; mask 0
        // passes negativeText through.
        showInsufficientBalanceDialog(context, (mask & 2) != 0 ? "取消呼叫" : negativeText);
    }

    public static final void showConfirmDialog(@NotNull Context context, @NotNull String message,
            @NotNull String negativeText, @NotNull String positiveText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(negativeText, "negativeText");
        Intrinsics.checkNotNullParameter(positiveText, "positiveText");
        new CustomAlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, (dialog, which) -> onRechargeClick(dialog, which))
                .create()
                .show();
    }

    // Default-argument bridge: bits 4 and 8 of the mask mean negativeText and positiveText were not given.
    public static void showConfirmDialog$default(Context context, String message, String negativeText,
            String positiveText, int mask, Object marker) {
        // Example: mask 12 (4 | 8) swaps in both default button labels; mask 4 swaps only the
        // negative one.
        showConfirmDialog(context, message, (mask & 4) != 0 ? "取消" : negativeText,
                (mask & 8) != 0 ? "去充值" : positiveText);
    }

    public static final void onRechargeClick(DialogInterface dialog, int which) {
        // The clicked button id is passed to the guard; a click it flags as too fast returns
        // early, leaving the dialog open with no navigation.
        if (DoubleClickGuard.isFastDoubleClick(which)) {
            return;
        }
        // Navigation is requested before dismiss, so the dialog closes only after recharge has
        // been started.
        BalanceHelper.navigateToRecharge();
        dialog.dismiss();
    }
}
