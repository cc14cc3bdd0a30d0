/*
 * Asks the user to confirm privacy consent a second time, in a dialog that cannot be cancelled and
 * has agree and disagree buttons. onCreateView builds the warning text with SpanUtils, applying a
 * red foreground colour after the second appended piece. It routes both buttons to onViewClicked,
 * which picks the listener method from the clicked view's id. The listener is optional; with none
 * set, either button just closes the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding2.DialogPrivacyConfirmBinding;

import app.ivp.BaseDialog;

import com.welvidor.ivp.core.util.SpanUtils;
import com.xiyujiaoyou.xyjy.R;

/**
 * 隐私重确认
 *
 */
public class PrivacyConfirmDialog extends BaseDialog {
    public PrivacyConfirmListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_confirm;
    }

    public void setListener(PrivacyConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogPrivacyConfirmBinding binding = (DialogPrivacyConfirmBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_confirm, container, false);
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this fragment is active.
        binding.setLifecycleOwner(this);
        SpanUtils spanUtils = new SpanUtils()
                .append("为了保障您的个人权益，不同意将无法使用本产品和相关服务，")
                .append("并会退出APP")
                .foregroundColor(Color.RED);
        binding.contentText.setText(spanUtils.build());
        binding.disagreeButton.setOnClickListener(this::onViewClicked);
        binding.agreeButton.setOnClickListener(this::onViewClicked);
        return binding.getRoot();
    }

    /**
     * Both branches dismiss the dialog before notifying the listener, so a listener that leaves
     * the screen or exits does so with the dialog already closing. A view with neither id does
     * nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_dialog_privacy_confirm_disagree) {
            dismissAllowingStateLoss();
            if (null != listener) {
                listener.onDisagree();
            }
        } else if (view.getId() == R.id.btn_dialog_privacy_confirm_agree) {
            dismissAllowingStateLoss();
            if (null != listener) {
                listener.onAgree();
            }
        }
    }

    public interface PrivacyConfirmListener {
        void onAgree();
        void onDisagree();
    }
}
