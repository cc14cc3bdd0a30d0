/*
 * Phone-number login screen where the user requests an SMS code and then signs in with it. Tapping
 * the code button validates the typed number, stores it, and asks the view model to check the
 * account. Each `loginResult` emission counts as "code sent": the screen moves focus to the code
 * field and starts a 30-second resend countdown. Typing six characters logs in with the stored
 * number. A `previousUserInfo` event opens the registration flow, broadcasts a finish event and
 * closes the screen.
 */
package com.welvidor.ivp.login.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.activity.viewModels
import app.base.BaseRechargeActivity
import login.phone.PhoneLoginActivityBase
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.ivp.login.R
import com.welvidor.natives.ivp.common.bean.event.FinishLoginActivityEvent
import app.core.ClickUtils
import app.core.ToastUtil
import app.core.ViewUtils
import databinding.ActivityPhoneLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import org.greenrobot.eventbus.EventBus
import app.login.route.ProfileGate
import app.core2.PhoneNumberValidator as PhoneValidator

/**
 * 手机登录页
 */
@AndroidEntryPoint
class PhoneLoginActivity : PhoneLoginActivityBase() {

    /**
     * Assigned only in `setContentViewByDataBinding`, so that override must run before `initView`,
     * `initEvent` or `observeViewModel` read it.
     */
    private lateinit var binding: ActivityPhoneLoginBinding
    private var countDownTimer: CountDownTimer? = null
    private val viewModel: BaseLoginViewModel by viewModels()
    /**
     * This is the number captured at the last code request, not the field's live text, so editing
     * the field afterwards does not change which number `loginByPhoneCode` uses.
     */
    private var phoneNumber = ""

    private fun initEvent() {
        binding.root.setOnClickListener {
            hideKeyboard()
        }

        binding.phoneEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Forces the soft keyboard to be visible whenever the phone field gains focus.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
            }
        }

        binding.codeStatus.setOnClickListener { view ->
            ClickUtils.noFastClick(view) {
                requestCode()
            }
        }

        binding.codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    val code = editable.toString().trim()
                    // Login fires whenever the trimmed text is exactly six characters, so
                    // replacing one digit of a complete code triggers another login call.
                    if (code.length == 6) {
                        viewModel.loginByPhoneCode(phoneNumber, code)
                    }
                }
            }
        })
    }

    /**
     * 重新获取验证码倒计时30s
     */
    private fun startCountDown() {
        // The button stays disabled for the whole countdown and is re-enabled only in `onFinish`.
        binding.codeStatus.isActivated = false
        binding.codeStatus.isEnabled = false
        countDownTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onFinish() {
                binding.codeStatus.text = "重新发送"
                binding.codeStatus.isActivated = true
                binding.codeStatus.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time: 29,400 ms shows "29s", and below
                // 1,000 ms the value is 0, so the resend text appears slightly before `onFinish`.
                if (millisUntilFinished / 1000 > 0) {
                    binding.codeStatus.text =
                        "${millisUntilFinished / 1000}s"
                } else {
                    binding.codeStatus.text = "重新发送"
                }
            }
        }.start()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        ViewUtils.applyTextStyle(binding.codeStatus)
    }

    private fun observeViewModel() {
        // The emitted value is ignored, so every emission resets the code field and restarts the
        // countdown.
        viewModel.loginResult.observe(this) {
            ToastUtil.showShortToast("验证码已发送至您的手机")
            binding.phoneEditText.clearFocus()
            binding.codeEditText.setText("")
            binding.codeEditText.requestFocus()
            startCountDown()
        }
        viewModel.previousUserInfo.observe(this) {
            // The timer is cancelled before the one-shot check, and `getContentIfNotHandled` keeps
            // a redelivered event from navigating twice.
            cancelTimer()
            it.getContentIfNotHandled()?.let { userInfo ->
                ProfileGate.openRegister(context, userInfo)
                EventBus.getDefault().post(FinishLoginActivityEvent())
                finish()
            }
        }
        viewModel.loading.observe(this) {
            toggleLoading(it)
        }
    }

    /**
     * 获取验证码
     */
    private fun requestCode() {
        phoneNumber = binding.phoneEditText.text.toString().trim()
        if (PhoneValidator.isValid(phoneNumber)) {
            // Only a valid number reaches the view model. An invalid one shows a toast and returns
            // focus to the phone field.
            viewModel.checkAccountStatus(-1, phoneNumber)
            return
        } else {
            ToastUtil.showResToast(R.string.imi_need_correct_num)
            binding.phoneEditText.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initEvent()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks from updating views after the screen is destroyed.
        cancelTimer()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.phoneEditText)
    }

    override fun setContentViewByDataBinding() {
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
