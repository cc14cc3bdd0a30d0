/*
 * Shows a permission explanation dialog that cannot be cancelled, and reports when the user
 * agrees. onCreateView inflates the data-bound layout, fills the content text with the app name
 * and wires the agree button to onViewClicked. onViewClicked dismisses the dialog and then calls
 * the listener, if one was set. The listener is optional and is supplied through setListener after
 * newInstance.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding2.PermissionDialogBinding;

import app.ivp.BaseDialog;

import com.xiyujiaoyou.xyjy.R;

/**
 * 权限说明
 *
 */
public class PermissionDialog extends BaseDialog {
    public OnPermissionAgreeListener listener;

    public static PermissionDialog newInstance() {
        PermissionDialog dialog = new PermissionDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    public void setListener(OnPermissionAgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable set to false, back presses and outside touches do not close the dialog,
        // so the agree button is how this class closes it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PermissionDialogBinding binding = (PermissionDialogBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_permission, container, false);
        String appName = getString(com.faceunity.nama.R.string.app_name_ivp);
        // The permission_content string takes two format arguments, and both receive the same app
        // name.
        binding.contentText.setText(getString(R.string.permission_content, appName, appName));
        binding.agreeButton.setOnClickListener(this::onViewClicked);
        return binding.getRoot();
    }

    public void onViewClicked(View view) {
        // Acts only when the view's id is btn_dialog_permission_agree; any other view passed in is
        // ignored.
        if (view.getId() == R.id.btn_dialog_permission_agree) {
            // The dialog is dismissed before the listener runs, so the callback can open another
            // screen without this dialog in the way.
            dismissAllowingStateLoss();
            if (null != listener) {
                listener.onAgree();
            }
        }
    }

    public interface OnPermissionAgreeListener {
        /**
         * 同意权限
         */
        void onAgree();
    }
}
