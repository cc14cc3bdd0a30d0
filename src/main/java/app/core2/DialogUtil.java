/*
 * Each method builds an AlertDialog, shows it at once and returns it, so the caller can keep it
 * and dismiss it later. The context has to be one that can show a window, such as an activity;
 * with an application context, show() fails. Most overloads funnel into the string-message
 * showConfirmDialog or into showAlert.
 */
package app.core2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs: confirm (two buttons), alert (one button) and message dialogs. Each method
 * shows the dialog and returns it.
 */
public final class DialogUtil {
    public static final DialogUtil INSTANCE = new DialogUtil();

    private DialogUtil() {
    }

    /**
     * The positive button runs onPositive; the negative one only closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, int positiveRes, int negativeRes,
            DialogInterface.OnClickListener onPositive) {
        // A null listener still lets its button dismiss the dialog, which AlertDialog does for
        // every button.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveRes, onPositive)
                .setNegativeButton(negativeRes, null)
                .show();
    }

    /**
     * Confirm dialog with the system cancel button as its negative button.
     */
    public static AlertDialog showConfirmDialog(Context context, int messageRes, int positiveRes,
            DialogInterface.OnClickListener onPositive) {
        // messageRes is resolved through the context, so it must be a valid string resource.
        return showConfirmDialog(context, context.getString(messageRes), positiveRes, android.R.string.cancel, onPositive);
    }

    public static AlertDialog showConfirm(Context context, String message, int positiveRes, int negativeRes,
            DialogInterface.OnClickListener onPositive) {
        return showConfirmDialog(context, message, positiveRes, negativeRes, onPositive);
    }

    /**
     * One button that runs onClick.
     */
    public static AlertDialog showAlert(Context context, String message, int buttonRes,
            DialogInterface.OnClickListener onClick) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonRes, onClick)
                .show();
    }

    /**
     * The message with an OK button that closes it.
     */
    public static AlertDialog showMessage(Context context, String message) {
        return showAlert(context, message, android.R.string.ok, null);
    }

    /**
     * Like the one-button alert, but with a title and a button that only closes the dialog.
     */
    public static AlertDialog showMessage(Context context, String title, String message, int buttonRes) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonRes, null)
                .show();
    }
}
