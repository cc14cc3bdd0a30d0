/*
 * Collects a password through a small state machine kept in mode. Enabling takes a set step and
 * then a confirm step, while disabling takes a single verify step, and the "teenager_mode" extra
 * chooses which path applies. Each completed entry reaches onPasswordComplete, which either
 * advances the state or sends a request through sendRequest on lifecycleScope. A successful enable
 * stores teenager_open=true in SharedPreferences, sets UserSession.isPrivacyAccepted, navigates to
 * the teenager mode screen and finishes. A successful disable clears both values, returns
 * RESULT_OK and finishes. finish hides the keyboard before closing.
 */
package com.welvidor.natives.ivp.teenager

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.core.ToastUtil
import app.core2.AppNavigator
import databinding.ActivityTeenagerPwdBinding
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataAlt
import app.ivp.UserSession
import app.teenager.HiltActivityBase
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.AndroidEntryPoint
import app.params.RequestParams
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Route(path = "/app/activity/teenager_pwd")
class TeenagerPwdActivity : HiltActivityBase() {

    private lateinit var binding: ActivityTeenagerPwdBinding

    @Inject
    lateinit var sp: SharedPreferences

    /**
     * Holds one of the STATE_ constants, and is 0 until initView calls a show*Mode method. While
     * it is 0, onPasswordComplete matches no branch and does nothing.
     */
    private var mode = 0
    /**
     * Holds the entry from the set step for comparison with the confirm entry. A mismatch leaves
     * it unchanged, so the user can retry the confirm step without setting the password again.
     */
    private var firstPassword: String? = null

    private var normalColor = 0

    private var errorColor = 0

    private var teenagerMode = false

    private fun onPasswordComplete(password: String) {
        when (mode) {
            STATE_SET_PASSWORD -> {
                firstPassword = password
                binding.passwordView.clear()
                showConfirmMode()
            }

            STATE_CONFIRM_PASSWORD -> {
                // Example: entering 1234 and then 1234 sends the enable request. Entering 1234 and
                // then 4321 clears the field, shows a red hint and stays in the confirm step.
                if (password == firstPassword) {
                    showLoading()
                    enableMode(password)
                } else {
                    binding.passwordView.clear()
                    binding.hintText.text = "两次输入密码不一致"
                    binding.hintText.setTextColor(errorColor)
                }
            }

            STATE_VERIFY_PASSWORD -> {
                showLoading()
                disableMode(password)
            }
        }
    }

    /**
     * Returns to the set step from any state and clears the field. The old firstPassword stays
     * until the next set entry overwrites it.
     */
    private fun onClearClick(it: View) {
        showSetMode()
        binding.passwordView.clear()
    }

    private fun onBackClick(it: View) {
        finish()
    }

    private fun initEvent() {
        binding.passwordView.setOnCompleteListener(::onPasswordComplete)
        binding.resetButton.setOnClickListener(::onClearClick)
    }

    fun initIntent() {
        teenagerMode = intent.getBooleanExtra("teenager_mode", false)
    }

    fun initView() {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        // Both colors must be resolved before showSetMode or showVerifyMode below, since those
        // apply normalColor to the hint.
        normalColor = ContextCompat.getColor(context, R.color.imi_text_color)
        errorColor = Color.RED
        if (teenagerMode) {
            showVerifyMode()
        } else {
            showSetMode()
        }
    }

    fun showSetMode() {
        mode = STATE_SET_PASSWORD
        binding.titleText.text = "设置独立密码"
        binding.hintText.text = "开启青少年模式需要独立密码"
        binding.hintText.setTextColor(normalColor)
    }

    fun showConfirmMode() {
        mode = STATE_CONFIRM_PASSWORD
        binding.titleText.text = "确认密码"
        binding.hintText.text = "请再次输入你刚才的密码"
        binding.hintText.setTextColor(normalColor)
    }

    fun showVerifyMode() {
        mode = STATE_VERIFY_PASSWORD
        binding.titleText.text = "请输入密码"
        binding.hintText.text = "输入密码确认关闭青少年模式"
        binding.hintText.setTextColor(normalColor)
    }

    fun enableMode(password: String) {
        // Enabling passes 3 and disabling passes 2 as the first argument, and both go through the
        // same sendRequest call.
        val map = RequestParams.create(3, password)
        lifecycleScope.launch {
            val result = map.sendRequest()
            // Hides the loading shown in onPasswordComplete before the result is examined,
            // whatever the outcome.
            hideLoading()
            ResultHandler.handleSuccessIfPresent(result) {
                ToastUtil.showResToast(R.string.teenager_mode_open)
                sp.edit().putBoolean("teenager_open", true).apply()
                UserSession.isPrivacyAccepted = true
                // The local flag and the session flag are both set before navigating with both
                // arguments true and closing this screen.
                AppNavigator.navigateToTeenagerMode(true, true)
                finish()
            }
        }
    }

    fun disableMode(password: String) {
        val map = RequestParams.create(2, password)
        lifecycleScope.launch {
            val result = map.sendRequest()
            hideLoading()
            when (result) {
                is HttpResult.Success -> {
                    ToastUtil.showShortToast("青少年模式已关闭")
                    sp.edit().putBoolean("teenager_open", false).apply()
                    UserSession.isPrivacyAccepted = false
                    // The launcher in TeenagerModeActivity finishes that screen when it receives
                    // this RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                }
                is HttpResult.Failure -> {
                    // A Failure is treated as a wrong password: besides handleResultError, the
                    // field is cleared and a red hint is shown. Other result types go only through
                    // handleResultError and keep the entry.
                    handleResultError(result)
                    binding.passwordView.clear()
                    binding.hintText.text = "输入密码有误"
                    binding.hintText.setTextColor(errorColor)
                }
                else -> {
                    handleResultError(result)
                }
            }
        }
    }

    /**
     * Both enableMode and disableMode send their parameter map through this one service call,
     * which requestDataAlt wraps into an HttpResult.
     */
    private suspend fun HashMap<String, Any>.sendRequest(): HttpResult<Any> {
        return requestDataAlt {
            ServiceHub.getMobileService().postQueryHomePage(body = ServiceHub.buildRequestBody(this))
        }
    }

    override fun finish() {
        // binding must already be assigned here, so finish called before
        // setContentViewByDataBinding would throw.
        KeyboardUtils.hideKeyboard(binding.passwordView)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntent must come before initView, which picks verify mode or set mode from
        // teenagerMode.
        initIntent()
        initView()
        initEvent()
    }

    override fun setContentViewByDataBinding() {
        binding = ActivityTeenagerPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        /**
         * Values that mode can hold; its initial 0 is none of them.
         */
        private const val STATE_SET_PASSWORD = 1
        private const val STATE_CONFIRM_PASSWORD = 2
        private const val STATE_VERIFY_PASSWORD = 3
    }
}
