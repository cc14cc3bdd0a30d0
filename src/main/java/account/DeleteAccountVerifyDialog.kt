/*
 * Lets the signed-in user confirm account deletion by typing their phone number and then an SMS
 * code. The phone number is checked against UserSession's mobile number before each step. Sending
 * a code posts mobileNo and userId and starts a 60-second countdown on the send button. Confirming
 * posts phone, code and userId, and on success calls the listener's onDelete and then dismisses.
 * If the phone does not match on either button, the dialog calls onCancel and dismisses. The
 * listener has to be supplied through setListener, because the arguments bundle carries nothing.
 */
package account

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.core.ToastUtil
import app.databinding2.DialogDeleteAccountVerifyBinding
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.rx.ApiTransformer
import app.ivp.UserSession
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import com.xiyujiaoyou.xyjy.R

/**
 * 注销账号二次验证弹窗
 *
 * 第一步输入手机号获取验证码，第二步输入验证码确认注销
 */
class DeleteAccountVerifyDialog : BaseDialogFragment() {

    private lateinit var binding: DialogDeleteAccountVerifyBinding

    /**
     * Created by startCountdown and cancelled in onDestroyView, so that onTick and onFinish never
     * write to a binding whose view is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Gets onDelete after the delete request succeeds and onCancel on a phone mismatch. While
     * null, both outcomes are dropped silently.
     */
    private var listener: DeleteAccountListener? = null

    /**
     * Number shown on the send button. It is reset to 60 for each countdown and goes down by one
     * after each tick formats it.
     */
    private var secondsLeft = 60

    companion object {
        fun newInstance(): DeleteAccountVerifyDialog {
            val dialog = DeleteAccountVerifyDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_delete_account_verify,
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(binding.etPhone)
        // Cancelling here stops a countdown that is still running from touching the destroyed
        // view.
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            btnSendCode.setOnClickListener { onSendCodeClick(it) }
            btnConfirm.setOnClickListener { onConfirmClick(it) }
            btnCancel.setOnClickListener { onCancelClick(it) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back press and outside touches cannot close the dialog, so it closes through its buttons
        // or the request callbacks.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * 发送验证码
     */
    fun onSendCodeClick(view: View) {
        // Focus moves to the code field before the phone check, even if that check then fails.
        binding.etCode.requestFocus()
        val phone = binding.etPhone.text.toString().trim()
        if (isPhoneValid(phone)) {
            sendVerifyCode(phone)
            // The countdown starts as soon as the request is sent, not when it succeeds, so the
            // button stays locked even if sending fails.
            startCountdown()
        } else {
            notifyCancelled()
            dismiss()
        }
    }

    /**
     * 确认注销
     */
    fun onConfirmClick(view: View) {
        // 第一步：校验手机号是否合法
        val phone = binding.etPhone.text.toString().trim()
        if (isPhoneValid(phone)) {
            // 手机号合法，进入第二步，校验验证码
            val code = binding.etCode.text.toString().trim()
            if (isCodeValid(code)) {
                deleteAccount(phone, code)
                // The keyboard is hidden right after the request goes out. The dialog stays open
                // until the response arrives in onNext.
                KeyboardUtils.hideKeyboard(binding.etCode)
            } else {
                // An empty code keeps the dialog open so the user can try again.
                ToastUtil.showShortToast("验证码不能为空")
            }
        } else {
            // 手机号不合法，无法进入第二步，退出二次验证弹窗
            notifyCancelled()
            dismiss()
        }
    }

    /**
     * 取消
     */
    fun onCancelClick(view: View) {
        // Unlike the phone-mismatch paths, this dismisses without calling the listener's onCancel.
        dismiss()
    }

    fun setListener(listener: DeleteAccountListener) {
        this.listener = listener
    }

    private fun isPhoneValid(phone: String): Boolean {
        // Compares exact text after trimming. No formatting is normalised, so a number typed with
        // spaces or a prefix does not match.
        return phone.isNotEmpty() && phone == UserSession.getMobileNo()
    }

    private fun isCodeValid(code: String): Boolean {
        return code.isNotEmpty()
    }

    interface DeleteAccountListener {
        fun onDelete()
        fun onCancel()
    }

    private fun notifyCancelled() {
        listener?.onCancel()
    }

    private fun deleteAccount(phone: String, code: String) {
        val params = hashMapOf<String, Any>()
        params["mobileNo"] = phone
        params["code"] = code
        params["userId"] = UserSession.getUserId()
        val body = ServiceHub.buildRequestBody(params)
        // Only onNext is handled here. Failures are left to BaseErrorObserver, and this code does
        // not notify the listener or dismiss on them.
        ServiceHub.getMobileService().deleteAccount(2438, body).compose(ApiTransformer()).subscribe(object : BaseErrorObserver<Any>() {
            override fun onNext(response: Any) {
                listener?.onDelete()
                dismiss()
            }
        })
    }

    private fun sendVerifyCode(phone: String) {
        val params = hashMapOf<String, Any>()
        params["mobileNo"] = phone
        params["userId"] = UserSession.getUserId()
        val body = ServiceHub.buildRequestBody(params)
        // On success, SendCodeObserver shows a "code sent" toast and nothing else.
        ServiceHub.getMobileService().sendDeleteAccountCode(2437, body).compose(ApiTransformer()).subscribe(SendCodeObserver())
    }

    internal class SendCodeObserver : BaseErrorObserver<Any>() {
        override fun onNext(response: Any) {
            ToastUtil.showShortToast("验证码已发送")
        }
    }

    private fun startCountdown() {
        secondsLeft = 60
        // Runs 60000 ms in 1000 ms steps. CountDownTimer fires its first tick at start, so the
        // label reads 60, then 59, and so on as ticks arrive.
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The button is disabled inside each tick. The first tick fires at start, so the
                // button locks at once.
                binding.btnSendCode.isEnabled = false
                binding.btnSendCode.text =
                    getString(R.string.delete_account_countdown, secondsLeft--)
            }

            override fun onFinish() {
                // After the full 60 s the button is enabled again and shows its original label.
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = getString(R.string.delete_account_send_code)
            }
        }
        countDownTimer?.start()
    }
}
