/*
 * Runs an account-and-password login screen: on the login button it hides the keyboard, trims and
 * checks the typed account and password, and only then calls reqLoginByAccount on
 * BaseLoginViewModel. The activity observes two LiveData values on that view model: loading
 * toggles the progress display, and a previousUserInfo event opens the register flow through
 * ProfileGate, posts FinishLoginActivityEvent and closes this screen. Every setup step reads
 * binding, so binding must already be assigned when onCreate reaches initView.
 */
package com.welvidor.ivp.login.account

import app.base.BaseRechargeActivity
import account.login.AccountLoginActivityBase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import app.core.ToastUtil
import app.core.ClickUtils
import app.login.route.ProfileGate
import app.auth.AuthController
import com.welvidor.ivp.login.BaseLoginViewModel
import com.welvidor.ivp.login.R
import com.welvidor.natives.ivp.common.bean.event.FinishLoginActivityEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAccountLoginBinding
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import org.greenrobot.eventbus.EventBus
import com.welvidor.ivp.login.password.RetrievePasswordActivity

@AndroidEntryPoint
class AccountLoginActivity : AccountLoginActivityBase() {
    override fun setContentViewByDataBinding() {
        // The only assignment of the lateinit binding; if this override has not run before
        // initView, reading binding throws UninitializedPropertyAccessException.
        binding = ActivityAccountLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private val viewModel: BaseLoginViewModel by viewModels()
    private lateinit var binding: ActivityAccountLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate so the layout and binding already exist when listeners and
        // observers are attached.
        initView()
        initEvent()
        observeViewModel()
    }

    private fun initEvent() {
        binding.root.setOnClickListener {
            hideKeyboard()
        }
        binding.accountEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Only gaining focus changes the soft-input mode; losing focus leaves the mode as
                // it was.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
                )
            }
        }
        binding.loginButton.setOnClickListener {
            ClickUtils.noFastClick(it) {
                hideKeyboard()
                attemptLogin()
            }
        }
        binding.forgetPasswordButton.setOnClickListener {
            ClickUtils.noFastClick(it) {
                RetrievePasswordActivity.start(context)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.previousUserInfo.observe(this) { userInfo ->
            userInfo.getContentIfNotHandled()?.let {
                ProfileGate.openRegister(context, it)
                // Posted on the default EventBus before finish(), so subscribers see it while this
                // activity is still closing.
                EventBus.getDefault().post(FinishLoginActivityEvent())
                finish()
            }
        }
        viewModel.loading.observe(this) {
            toggleLoading(it)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.accountEdit)
    }

    private fun attemptLogin() {
        // The predicate strips every character up to the space at both ends, so " 138\t" becomes
        // "138".
        val account = binding.accountEdit.text.toString().trim { it <= ' ' }
        val password = binding.passwordEdit.text.toString().trim { it <= ' ' }

        // Checks run in order: empty, then email format if the account contains "@", else phone
        // format. "a@b" is never checked as a phone number.
        if (account.isEmpty()) {
            ToastUtil.showShortToast("请输入账号")
            binding.accountEdit.requestFocus()
            return
        } else if (account.contains("@")) {
            if (!AuthController.isEmailFormat(account)) {
                ToastUtil.showResToast(R.string.imi_input_correct_email_format_hint)
                binding.accountEdit.requestFocus()
                return
            }
        } else if (!AuthController.isPhoneNumber(account)) {
            ToastUtil.showResToast(R.string.imi_need_correct_num)
            binding.accountEdit.requestFocus()
            return
        }
        // Length is measured after trimming, so "12345 " becomes "12345" and is rejected.
        if (password.length < 6) {
            ToastUtil.showResToast(R.string.imi_input_correct_pwd_hint)
            binding.passwordEdit.requestFocus()
            return
        }
        // Reached only when every check above has passed.
        viewModel.reqLoginByAccount(
            account = account,
            pwd = password,
        )
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            // A plain explicit intent with no extras.
            context.startActivity(
                Intent(context, AccountLoginActivity::class.java),
            )
        }
    }
}
