/*
 * Runs account deletion as a chain of dialogs. showVerifyDeleteDialog opens a confirm dialog with
 * the user's nickname and number. Its confirm leads through onVerifyPassed to a protocol dialog,
 * and that dialog's agree leads through onDeleteConfirmed to a verify dialog. The verify dialog's
 * cancel shows a plain invalid-request dialog, and its delete shows a final dialog that can't be
 * cancelled. Only that final confirm button deletes the stored account for the current user id,
 * routes to the login screen and logs out of IM.
 */
package account;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.core2.AccountStore;
import app.ivp.UserSession;

import com.welvidor.ivp.core.data.User;
import com.xiyujiaoyou.xyjy.R;

import kotlin.jvm.internal.Intrinsics;

import im.ImLogoutHelper;

import androidx.core.text.HtmlCompat;

import org.jetbrains.annotations.NotNull;

import com.alibaba.android.arouter.launcher.ARouter;

public final class AccountDialogs {
    /**
     * Fills the final dialog's text from a string resource that embeds the session nickname, and
     * renders it as HTML so markup in the resource shows as styling.
     */
    public static final void buildFinalDeleteDialog(Context context) {
        String nickname = UserSession.getNickname();
        String string = context.getString(R.string.delete_account_final_confirm_content, nickname);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…onfirm_content, nickname)");
        // 63 is the compact HTML mode, as the check message on the next line names; block elements
        // are separated by single line breaks.
        Spanned fromHtml = HtmlCompat.fromHtml(string, 63);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "fromHtml(content, HtmlCo…t.FROM_HTML_MODE_COMPACT)");
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_account_final_confirm, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…ount_final_confirm, null)");
        // With setCancelable(false), back presses and outside taps can't close it, so the confirm
        // button's listener is the only close path set here.
        final AlertDialog create = new AlertDialog.Builder(context).setView(inflate).setCancelable(false).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(context)\n       …(false)\n        .create()");
        // getWindow can return null, so the transparent background is applied only when a window
        // exists; the inflated layout then supplies the visible frame.
        Window window = create.getWindow();
        if (window != null) {
            int id = com.faceunity.nama.R.color.imi_transparent;
            window.setBackgroundDrawableResource(id);
        }
        TextView contentView = (TextView) inflate.findViewById(R.id.final_confirm_content);
        contentView.setText(fromHtml);
        // The anonymous listener captures the final dialog reference, which lets the click handler
        // dismiss the same dialog it belongs to.
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountDialogs.onFinalConfirmClicked(create, view);
            }
        });
        create.show();
    }

    /**
     * Unlike the final dialog, this one keeps the default cancelable setting, so back or an
     * outside tap also closes it.
     */
    public static final void buildInvalidDeleteDialog(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_account_invalid, (ViewGroup) null);
        final AlertDialog create = new AlertDialog.Builder(context).setView(inflate).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder(context)\n       …w(view)\n        .create()");
        Window window = create.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountDialogs.onInvalidConfirmClicked(create, view);
            }
        });
        create.show();
    }

    /**
     * Dismisses first, then deletes the stored account matching the current session user id, then
     * starts login navigation and IM logout; the user id is read at click time, not when the
     * dialog was built.
     */
    public static final void onFinalConfirmClicked(AlertDialog alertDialog, View v) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        alertDialog.dismiss();
        AccountStore.INSTANCE.deleteByUserId(UserSession.getUserId());
        navigateToLogin();
    }

    /**
     * Only dismisses the dialog; the invalid path changes no account state.
     */
    public static final void onInvalidConfirmClicked(AlertDialog alertDialog, View it) {
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        alertDialog.dismiss();
    }

    /**
     * Called from the protocol dialog's agree callback; moves the flow to the verify step.
     */
    public static final void onDeleteConfirmed(AppCompatActivity activity) {
        showDeleteVerifyDialog(activity);
    }

    /**
     * Called from the first confirm dialog's onConfirm; moves the flow to the protocol step.
     */
    public static final void onVerifyPassed(AppCompatActivity activity) {
        showDeleteConfirmDialog(activity);
    }

    public static final void showDeleteConfirmDialog(final AppCompatActivity activity) {
        DeleteAccountProtocolDialog deleteAccountProtocolDialogNewInstance = DeleteAccountProtocolDialog.Companion.create();
        deleteAccountProtocolDialogNewInstance.setOnAgreeListener(new DeleteAccountProtocolDialog.AgreeListener() {
            @Override
            public void onAgree() {
                AccountDialogs.onDeleteConfirmed(activity);
            }
        });
        // A null tag means the fragment manager holds the dialog without a lookup name, so every
        // call adds a new instance.
        deleteAccountProtocolDialogNewInstance.show(activity.getSupportFragmentManager(), (String) null);
    }

    /**
     * Both verify outcomes leave the fragment-based flow for plain AlertDialogs built from the
     * activity as a Context.
     */
    public static final void showDeleteVerifyDialog(final AppCompatActivity activity) {
        DeleteAccountVerifyDialog deleteAccountVerifyDialogNewInstance = DeleteAccountVerifyDialog.Companion.newInstance();
        deleteAccountVerifyDialogNewInstance.setListener(new DeleteAccountVerifyDialog.DeleteAccountListener() {
            @Override
            public void onCancel() {
                AccountDialogs.showInvalidDeleteDialog(activity);
            }

            @Override
            public void onDelete() {
                AccountDialogs.showFinalDeleteDialog(activity);
            }
        });
        deleteAccountVerifyDialogNewInstance.show(activity.getSupportFragmentManager(), (String) null);
    }

    public static final void navigateToLogin() {
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        ARouter.getInstance().build("/login/activity/login").withBoolean("nav_account", true).withFlags(268468224).navigation();
        // IM logout is called after the login route has been requested, so it runs while the new
        // login task is starting.
        ImLogoutHelper.logout();
    }

    /**
     * Entry point of the deletion flow; the activity supplies the fragment manager and is captured
     * for every later step.
     */
    public static final void showVerifyDeleteDialog(@NotNull AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        User user = UserSession.getUser();
        Intrinsics.checkNotNullExpressionValue(user, "getUser()");
        String nickName = user.getNickName();
        int goodnum = user.getGoodnum();
        int uid = user.getUid();
        // A goodnum of 0 falls back to the uid, so a user with goodnum 0 and uid 1234 is shown as
        // 1234.
        if (goodnum == 0) {
            goodnum = uid;
        }
        Intrinsics.checkNotNullExpressionValue(nickName, "nickname");
        DeleteAccountConfirmDialog deleteAccountConfirmDialogNewInstance = DeleteAccountConfirmDialog.Companion.newInstance(nickName, goodnum);
        deleteAccountConfirmDialogNewInstance.setOnConfirmListener(new DeleteAccountConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AccountDialogs.onVerifyPassed(activity);
            }
        });
        deleteAccountConfirmDialogNewInstance.show(activity.getSupportFragmentManager(), (String) null);
    }

    /**
     * Thin wrapper so the verify listener's delete path goes through a show-named method.
     */
    public static final void showFinalDeleteDialog(Context context) {
        buildFinalDeleteDialog(context);
    }

    public static final void showInvalidDeleteDialog(Context context) {
        buildInvalidDeleteDialog(context);
    }
}
