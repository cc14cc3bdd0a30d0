/*
 * Shows a screen for users who have no usable session. Its button ends the session, opens the
 * login route, closes MainActivity and then this screen. The back key asks for a second press
 * within two seconds before it exits the whole app.
 */
package com.welvidor.natives.ivp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.BaseRechargeActivity
import com.welvidor.natives.ivp.mainpage.MainActivity
import app.core.ActivityRegistry
import app.core.ToastUtil
import databinding.ActivityNotLoginBinding
import app.ivp.UserSession
import app.core2.AppNavigator

/**
 * Not logged in
 *
 */
class NotLoginActivity : BaseRechargeActivity() {
    private lateinit var binding: ActivityNotLoginBinding
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press only warns.
     */
    private var lastBackPressTime: Long = 0
    override fun setContentViewByDataBinding() {
        binding = ActivityNotLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        binding.btnLogin.setOnClickListener { view -> this.onButtonClick(view) }
    }

    private fun onButtonClick(view: View) {
        logoutAndGoToMain()
    }

    private fun logoutAndGoToMain() {

        // The session is cleared before navigating, and MainActivity is finished through the
        // registry so no stale main screen is left behind.
        UserSession.logout()

        AppNavigator.navigateToLogin()
        ActivityRegistry
            .getInstance()
            .finishActivity(MainActivity::class.java)
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the toast, and a press at 11500 ms (1500 ≤ 2000)
            // exits; a press at 12500 ms would warn again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showResToast(R.string.imi_toast_exit_app)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ToastUtil.resetToast()
                ActivityRegistry.getInstance().exitApp()
            }
            // Only the back key's down event is consumed here, so the default back handling never
            // finishes this screen; other keys and the up event go to the superclass.
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, NotLoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
