/*
 * Hosts the video call screen by placing a VideoCallFragment built from the CALL_INFO extra. While
 * the call runs, the screen stays on and the back key is swallowed.
 */
package com.welvidor.natives.ivp.audio.video

import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import app.databinding2.ActivityVideoCallBinding
import app.ivp.LoginStateManager
import app.nortaro.BaseCallActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@Route(path = "/app/activity/video_calling")
@AndroidEntryPoint
class VideoCallActivity : BaseCallActivity() {
    private lateinit var binding: ActivityVideoCallBinding

    private var callInfo: AudioCallInfo? = null
    private lateinit var targetId: String

    @Inject
    lateinit var authController: LoginStateManager
    override fun initStatusBar() {
        super.initStatusBar()
        unLightStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged-out users get FLAG_SECURE, which blocks screenshots and screen recording of this
        // window.
        if (!authController.isLoggedIn()) {
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // A missing targetId extra becomes an empty string, so the lateinit field is always set.
        targetId = intent.getStringExtra("targetId") ?: ""
        callInfo = intent.getParcelableExtra("CALL_INFO")
        // 防止通话中进入锁屏界面
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Throws if the intent lacks CALL_INFO.
        showCallFragment(callInfo!!)
    }


    private fun showCallFragment(callInfo: AudioCallInfo) {
        val fragment = VideoCallFragment.newInstance(callInfo)
        // Using replace with a fixed tag means a repeated call swaps in the new fragment rather
        // than stacking another one.
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.fragment_container,
                        fragment,
                        VideoCallFragment::class.java.canonicalName
                )
                .commit()
    }

    override fun setContentViewByBinding() {
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so it cannot close the call screen. All other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
