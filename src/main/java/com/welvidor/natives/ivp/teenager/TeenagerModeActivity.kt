/*
 * Shows the teenager-mode status screen and lets the user switch the mode through
 * TeenagerPwdActivity. Two boolean extras are read in onCreate before the view is built and the
 * clicks are wired, because initView depends on both flags. The toggle button opens the password
 * screen and passes it the current mode. A RESULT_OK coming back through the launcher closes this
 * screen. When the screen is opened with the lock flag, the toolbar is hidden, an exit button that
 * calls ActivityRegistry exitApp is shown, and every key event is consumed.
 */
package com.welvidor.natives.ivp.teenager

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseRechargeActivity
import app.core.ActivityRegistry
import databinding.ActivityTeenagerModeBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.R

@Route(path = "/app/activity/teenager_mode")
class TeenagerModeActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityTeenagerModeBinding
    /**
     * Set only from the "teenager_lock" extra. When true, it hides the toolbar, shows the app-exit
     * button, swallows key dispatch and keeps this screen open after the toggle.
     */
    private var teenagerLock = false
    private var teenagerMode = false

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. RESULT_OK comes from the password screen after disabling
     * succeeds.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun onToggleClick(it: View) {
        val intent = Intent(context, TeenagerPwdActivity::class.java)
        intent.putExtra("teenager_mode", teenagerMode)
        launcher.launch(intent)
        // Without the lock, this screen closes right after launching instead of waiting for the
        // launcher result.
        if (!teenagerLock) finish()
    }

    private fun onBackClick(it: View) {
        finish()
    }

    private fun initEvent() {
        binding.toggleButton.setOnClickListener(::onToggleClick)
        binding.exitButton.setOnClickListener { ActivityRegistry.getInstance().exitApp() }
    }

    fun showDisabledState() {
        binding.statusText.text = "青少年模式未开启！"
        binding.toggleButton.text = "开启"
    }

    fun showEnabledState() {
        binding.statusText.setText(R.string.teenager_mode_open)
        binding.toggleButton.setText(R.string.teenager_mode_close)
    }

    // While locked, all key events are swallowed
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (teenagerLock) return true
        return super.dispatchKeyEvent(event)
    }

    fun initIntent() {
        teenagerLock = intent.getBooleanExtra("teenager_lock", false)
        teenagerMode = intent.getBooleanExtra("teenager_mode", false)
    }

    fun initView() {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        if (teenagerLock) {
            binding.toolbar.visibility = View.GONE
            binding.exitButton.visibility = View.VISIBLE
        }
        val appName = getString(R.string.app_name_ivp)
        binding.restrictionText.text = "无法使用${appName}的所有功能"
        binding.ruleText.text = "2、青少年模式开启后，每次重新登录账号或重启APP均需输入密码，关闭青少年模式后，才能继续使用${appName}。"
        // The labels follow the incoming flag: true shows the open status with a close action, and
        // false shows the disabled status with an enable action.
        if (teenagerMode) {
            showEnabledState()
        } else {
            showDisabledState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initIntent fills both flags before initView reads them.
        initIntent()
        initView()
        initEvent()
    }

    /**
     * binding is lateinit, so any use of it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun setContentViewByDataBinding() {
        binding = ActivityTeenagerModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
