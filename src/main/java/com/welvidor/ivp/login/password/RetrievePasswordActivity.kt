package com.welvidor.ivp.login.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.viewModels
import app.base.BaseRechargeActivity
import pn.RetrievePasswordActivityBase
import app.core.ClickUtils
import app.core.ToastUtil
import app.core2.PhoneNumberValidator
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.code.VerificationCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRetrievePasswordBinding

/**
 * 找回密码: a code sent to the number, then a new password; the user is logged in with it.
 */
@AndroidEntryPoint
class RetrievePasswordActivity : RetrievePasswordActivityBase() {

    private lateinit var binding: ActivityRetrievePasswordBinding
    private val viewModel: VerificationCodeViewModel by viewModels()
    private var countDownTimer: CountDownTimer? = null

    override fun setContentViewByDataBinding() {
        binding = ActivityRetrievePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.sendCodeButton.setOnClickListener { view ->
            ClickUtils.noFastClick(view) { requestCode() }
        }
        binding.submitButton.setOnClickListener { view ->
            ClickUtils.noFastClick(view) { submit() }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loginResult.observe(this) {
            it.getContentIfNotHandled()?.let {
                ToastUtil.showResToast(R.string.login_code_sent)
                binding.codeEdit.requestFocus()
                startCountDown()
            }
        }
        viewModel.successResult.observe(this) {
            it.getContentIfNotHandled()?.let { finish() }
        }
        viewModel.errorState.observe(this) {
            it.getContentIfNotHandled()?.let { ToastUtil.showResToast(R.string.login_account_unknown) }
        }
        viewModel.loading.observe(this) { toggleLoading(it) }
    }

    private fun phoneNumber() = binding.phoneEdit.text.toString().trim()

    private fun requestCode() {
        val phone = phoneNumber()
        if (!PhoneNumberValidator.isValid(phone)) {
            ToastUtil.showResToast(R.string.imi_need_correct_num)
            binding.phoneEdit.requestFocus()
            return
        }
        viewModel.checkAccountStatus(-1, phone)
    }

    private fun submit() {
        val phone = phoneNumber()
        val code = binding.codeEdit.text.toString().trim()
        val password = binding.passwordEdit.text.toString().trim()
        when {
            !PhoneNumberValidator.isValid(phone) -> {
                ToastUtil.showResToast(R.string.imi_need_correct_num)
                binding.phoneEdit.requestFocus()
            }
            code.isEmpty() -> {
                ToastUtil.showResToast(R.string.login_code_hint)
                binding.codeEdit.requestFocus()
            }
            password.length < 6 -> {
                ToastUtil.showResToast(R.string.imi_input_correct_pwd_hint)
                binding.passwordEdit.requestFocus()
            }
            else -> viewModel.resetPassword(phone, password, code)
        }
    }

    /** The send button rests 60 s after a code was sent. */
    private fun startCountDown() {
        binding.sendCodeButton.isEnabled = false
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendCodeButton.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                binding.sendCodeButton.isEnabled = true
                binding.sendCodeButton.setText(R.string.login_get_code)
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RetrievePasswordActivity::class.java))
        }
    }
}
