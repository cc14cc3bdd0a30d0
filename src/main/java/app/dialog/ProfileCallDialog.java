/*
 * Confirmation dialog for a video call. newInstance stores the free flag and the price in the
 * fragment's arguments, and onCreateDialog builds the message from them. The confirm button calls
 * the listener that the caller has set.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 视频通话确认: shows the call's price per minute (or that it is free) and asks to confirm.
 */
public class ProfileCallDialog extends DialogFragment {
    private static final String KEY_FREE = "isFreeMinute";
    private static final String KEY_PRICE = "price";

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * The listener is not kept in the arguments, so a dialog the system recreates has no listener
     * until the host sets it again, and confirming then does nothing.
     */
    private OnConfirmListener listener;

    /**
     * @param isFreeMinute 是否免费分钟
     * @param price        每分钟价格
     */
    public static ProfileCallDialog newInstance(boolean isFreeMinute, int price) {
        ProfileCallDialog dialog = new ProfileCallDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FREE, isFreeMinute);
        args.putInt(KEY_PRICE, price);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // When the minute is free the price is ignored; otherwise newInstance(false, 30) shows
        // "视频通话 30 金币/分钟".
        String message = args.getBoolean(KEY_FREE)
                ? "本次视频通话使用免费分钟"
                : "视频通话 " + args.getInt(KEY_PRICE) + " 金币/分钟";
        // Both buttons dismiss the dialog, and cancel has no action of its own.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
    }
}
