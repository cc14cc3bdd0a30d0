/*
 * Shows the privacy agreement dialog: a welcome paragraph with two tappable protocol titles, a
 * numbered list of key clauses, and agree and disagree buttons. onCreateView only inflates the
 * layout and stores the binding in a field. onViewCreated then fills both text views and wires the
 * buttons, so it depends on onCreateView having run first. Both buttons go through onViewClicked,
 * which dismisses the dialog and then notifies the optional listener. The dialog cannot be
 * cancelled by back press or an outside touch.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.faceunity.nama.R;
import com.welvidor.ivp.core.util.SpanUtils;

import app.core.NumberSpan;

import app.databinding2.DialogPrivacyBinding;

import app.ivp.BaseDialog;

import app.login.route.ProtocolLinks;

/**
 * 隐私协议
 *
 */
public class PrivacyDialog extends BaseDialog {
    /**
     * Assigned in onCreateView and read in onViewCreated; it is null before the view is created.
     */
    public DialogPrivacyBinding binding;
    public PrivacyListener listener;

    @Override
    public int getLayoutId() {
        return com.xiyujiaoyou.xyjy.R.layout.dialog_privacy;
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DialogPrivacyBinding) androidx.databinding.DataBindingUtil.inflate(inflater, com.xiyujiaoyou.xyjy.R.layout.dialog_privacy, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public void onViewClicked(View view) {
        if (view.getId() == com.xiyujiaoyou.xyjy.R.id.btn_dialog_privacy_disagree) {
            dismissAllowingStateLoss();
            if (null != listener) {
                listener.onDisagree();
            }
        } else if (view.getId() == com.xiyujiaoyou.xyjy.R.id.btn_dialog_privacy_agree) {
            dismissAllowingStateLoss();
            if (null != listener) {
                listener.onAgree();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // buildPrivacyText returns an unbuilt SpanUtils, so build() is called here. The
        // LinkMovementMethod on the next line is what lets the click spans receive taps; without
        // it the protocol titles would show but not respond.
        binding.protocolText.setText(buildPrivacyText(mContext).build());
        binding.protocolText.setMovementMethod(new LinkMovementMethod());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The builder is empty, so start is 0. Each item's span covers exactly its own text,
        // including its trailing newline, and start then moves forward by that length.
        int start = spannableStringBuilder.length();
        int len1 = "我们对用户的个人信息的收集,保存、使用，对外提供、保护等规则条款,以及和用户权利相关的条款；\n".length();
        int len2 = "双方约定的限制责任、免责条款；\n".length();
        int len3 = "其他以颜色、加粗或者重点提示的关键条款。".length();

        spannableStringBuilder.append("我们对用户的个人信息的收集,保存、使用，对外提供、保护等规则条款,以及和用户权利相关的条款；\n");
        // This span ends at len1 rather than start + len1; the two are equal only because start is
        // 0 here. The lengths are 47, 16 and 20 characters, so the three spans cover 0 to 47, 47
        // to 63 and 63 to 83.
        spannableStringBuilder.setSpan(new NumberSpan("1. "), start, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start += len1;
        spannableStringBuilder.append("双方约定的限制责任、免责条款；\n");
        spannableStringBuilder.setSpan(new NumberSpan("2. "), start, start + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start += len2;
        spannableStringBuilder.append("其他以颜色、加粗或者重点提示的关键条款。");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at a span's edges outside that span,
        // so each NumberSpan stays on its own item.
        spannableStringBuilder.setSpan(new NumberSpan("3. "), start, start + len3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.itemsText.setText(spannableStringBuilder);

        binding.disagreeButton.setOnClickListener(this::onViewClicked);
        binding.agreeButton.setOnClickListener(this::onViewClicked);
    }

    /**
     * Builds the welcome paragraph: the app name, an intro sentence, then the two protocol titles.
     * Each title is followed by a click span from ProtocolLinks, given 1 or 2 and the pink colour
     * parsed above. The context argument is used only for those spans; the app name comes from
     * this fragment's getString.
     */
    public final SpanUtils buildPrivacyText(Context context) {
        // A six-digit hex string, so the colour is fully opaque.
        int color = Color.parseColor("#FF82A4");
        SpanUtils spanUtils = new SpanUtils()
                .append("欢迎来到")
                .append(getString(R.string.app_name_ivp))
                .append("!")
                .appendNewLine()
                .append("我们对于用户的个人隐私和信息保护非常重视。为了充分保护用户的个人权益,在您使用我们的产品前,请务必审仔细阅读")
                .append("《用户注册协议》")
                .clickSpan(ProtocolLinks.createClickableSpanWithColor(context, 1, color))
                .append("、")
                .append("《用户隐私协议》")
                .clickSpan(ProtocolLinks.createClickableSpanWithColor(context, 2, color))
                .append("内的所有条款。尤其是：");
        return spanUtils;
    }

    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }
}
