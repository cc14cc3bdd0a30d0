/*
 * Shows a confirmation dialog for deleting an account. newInstance stores a nickname and user ID
 * in the fragment's arguments, and onAttach copies them into fields. onViewCreated renders them
 * into an HTML message, wires the cancel button and starts a three-second timer. The timer
 * rewrites the confirm button's label each second. Only when the timer finishes does the button
 * get a click handler, which calls the registered ConfirmListener and dismisses. onDestroyView
 * cancels the timer, so the timer must already have been started by the time the view is
 * destroyed.
 */
package account

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.databinding2.DeleteAccountConfirmBinding
import app.ivp.UserSession
import com.xiyujiaoyou.xyjy.R

/**
 * 注销账号确认弹窗。
 *
 * 显示昵称 + ID，确认按钮 3 秒倒计时，倒计时结束后变黑色可点击。
 * 点击后通过 [listener] 通知调用方，并关闭对话框。
 */
public class DeleteAccountConfirmDialog : BaseDialogFragment() {
    private lateinit var binding: DeleteAccountConfirmBinding
    private var nickname: String = ""
    private var userId: Int = 0
    /**
     * Set only through setOnConfirmListener and read only by the click handler added in onFinish;
     * the call is null-safe, so with no listener a tap just dismisses the dialog.
     */
    private var listener: ConfirmListener? = null
    /**
     * Number shown on the confirm button; each tick displays it and then decrements it, so
     * successive ticks show 3, then 2, and so on.
     */
    private var secondsLeft = 3

    private lateinit var countDownTimer: CountDownTimer

    public fun setOnConfirmListener(listener: ConfirmListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        nickname = arguments?.getString(KEY_NICKNAME).orEmpty()
        // The session fallback applies only when arguments is null; if arguments exist but lack
        // the user ID key, getInt returns 0 instead.
        userId = arguments?.getInt(KEY_USER_ID, 0) ?: UserSession.getUserId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_delete_account_confirm,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置提示消息：昵称和 ID
        binding.messageText.text = HtmlCompat.fromHtml(
            getString(R.string.delete_account_confirm_message, nickname, userId),
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        startConfirmTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any further tick or finish callbacks, which would otherwise write to binding after
        // the view is gone.
        countDownTimer.cancel()
    }

    /** 3 秒倒计时，结束后按钮变可点击 */
    private fun startConfirmTimer() {
        countDownTimer = object : CountDownTimer(3_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.confirmButton.setTextColor(AccountColors.getDividerColor())
                binding.confirmButton.text = HtmlCompat.fromHtml(
                    getString(R.string.delete_account_confirm, secondsLeft),
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                )
                secondsLeft--
            }

            override fun onFinish() {
                binding.confirmButton.apply {
                    setTextColor(Color.BLACK)
                    text = getString(com.faceunity.nama.R.string.imi_common_button_ok)
                    isEnabled = true
                    // Before this point the confirm button has no click handler, so taps during
                    // the countdown call nothing.
                    setOnClickListener {
                        listener?.onConfirm()
                        dismiss()
                    }
                }
            }
        }
        countDownTimer.start()
    }

    public fun interface ConfirmListener {
        public fun onConfirm()
    }

    public companion object {
        private const val KEY_NICKNAME = "nickname"
        private const val KEY_USER_ID = "userId"

        public fun newInstance(nickname: String, userId: Int): DeleteAccountConfirmDialog {
            return DeleteAccountConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_NICKNAME, nickname)
                    putInt(KEY_USER_ID, userId)
                }
            }
        }
    }
}
