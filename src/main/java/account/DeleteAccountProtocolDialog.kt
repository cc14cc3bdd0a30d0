package account

import app.config.AgreementLinks
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import app.base2.BaseDialogFragment
import app.core.Logger2
import app.databinding2.DialogDeleteAccountProtocolBinding
import com.xiyujiaoyou.xyjy.R

/**
 * 注销账号协议确认弹窗。
 *
 * 显示协议 WebView，同意按钮 10 秒倒计时（倒计时期间禁用），
 * 倒计时结束后变黑可点击。点击【同意】通过 [listener] 通知调用方。
 */
public class DeleteAccountProtocolDialog : BaseDialogFragment() {
    private lateinit var binding: DialogDeleteAccountProtocolBinding
    private var listener: AgreeListener? = null
    private var secondsLeft = 10

    private lateinit var countDownTimer: CountDownTimer

    public fun setOnAgreeListener(listener: AgreeListener) {
        this.listener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point; blocking back presses and outside taps leaves the two
        // buttons as the only way to close it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_account_protocol, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending ticks so they never touch the binding after the view is destroyed.
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        startCountdown()
        loadProtocol()
        // The listener is attached up front; the disable in each tick is what holds the button off
        // until onFinish.
        binding.confirmButton.setOnClickListener {
            listener?.onAgree()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /** 加载协议 WebView 内容 */
    private fun loadProtocol() {
        val url = AgreementLinks.getProtocolUrl()
        Logger2.log(url)
        binding.protocolWebView.webViewClient = LoggingWebViewClient()
        binding.protocolWebView.loadUrl(url)
    }

    /** 10 秒倒计时，结束后同意按钮变可点击 */
    private fun startCountdown() {
        // Ten seconds in one-second steps; secondsLeft starts at 10 and drops after each tick's
        // text is set.
        countDownTimer = object : CountDownTimer(10_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.confirmButton.apply {
                    // Set on every tick rather than once; onFinish is the only place that
                    // re-enables it.
                    isEnabled = false
                    text = HtmlCompat.fromHtml(
                        getString(R.string.delete_account_protocol_countdown, secondsLeft),
                        HtmlCompat.FROM_HTML_MODE_COMPACT,
                    )
                }
                secondsLeft--
            }

            override fun onFinish() {
                binding.confirmButton.apply {
                    isEnabled = true
                    setTextColor(Color.BLACK)
                    text = getString(R.string.delete_account_protocol_confirm)
                }
            }
        }
        countDownTimer.start()
    }

    private class LoggingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Logger2.log("--->  ${view?.url}")
            // Returning false lets this WebView load the link itself instead of handing it to
            // another app. The logged URL is the page currently shown.
            return false
        }
    }

    public fun interface AgreeListener {
        public fun onAgree()
    }

    public companion object {
        /**
         * Takes no arguments; the agreement URL comes from AgreementLinks when the view is
         * created.
         */
        public fun create(): DeleteAccountProtocolDialog = DeleteAccountProtocolDialog()
    }
}
