/*
 * Hosts a voice call in a single fragment container and picks the host-side or caller-side
 * fragment from the intent extras. refreshCall makes that choice. It runs on first creation and on
 * every new intent, and it replaces whatever fragment was shown. After a recreation with saved
 * state it is skipped, so the restored fragment stays. A missing call info closes the screen, and
 * the back key is swallowed.
 */
package com.welvidor.natives.ivp.audio.calling

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import app.nortaro.BaseCallActivity
import app.shared.RoutePaths
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.R
import com.welvidor.rongim.message.SignalMessageConverter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import message.CallNotifier

/**
 * The voice call screen: the caller's side (AudioCallingFragment) or the called host's
 * (AudioHostCallingFragment), by the intent's "AUDIO_IDENTITY", for its "CALL_INFO".
 */
@Route(path = RoutePaths.AUDIO_CALLING)
@AndroidEntryPoint
class AudioCallingActivity : BaseCallActivity() {

    @Inject
    lateinit var callNotifier: CallNotifier

    override fun setContentViewByBinding() {
        setContentView(R.layout.activity_audio_calling)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (savedInstanceState == null) {
            refreshCall()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because refreshCall reads intent and would otherwise show the
        // previous call again.
        setIntent(intent)
        refreshCall()
    }

    /** Shows the intent's call; without one there is nothing to show. */
    fun refreshCall() {
        val info = intent.getParcelableExtra<AudioCallInfo>("CALL_INFO")
        if (info == null) {
            finish()
            return
        }
        // Any identity other than AUDIO_HOST, including a missing extra, gets the caller-side
        // fragment.
        val fragment = if (intent.getSerializableExtra("AUDIO_IDENTITY") == SignalMessageConverter.AudioIdentity.AUDIO_HOST) {
            AudioHostCallingFragment.newInstance(info)
        } else {
            AudioCallingFragment.newInstance(info)
        }
        // replace removes the previous call's fragment, so the container only ever shows one call.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /** The back key does not leave a call; the screen's own buttons end it. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
