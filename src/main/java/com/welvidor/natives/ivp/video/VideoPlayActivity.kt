/*
 * Shows a video fragment for a URL passed in the launching intent. When the activity is destroyed,
 * it posts a VideoPlayEvent on the default EventBus with how long it was open. Time is only
 * measured when the count_duration extra is true. start() sets only the URL, so launches through
 * it report a duration of 0.
 */
package com.welvidor.natives.ivp.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.base.BaseRechargeActivity
import app.profile.VideoPlayFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.common.bean.event.VideoPlayEvent
import com.welvidor.natives.ivp.sdk.R
import org.greenrobot.eventbus.EventBus
import app.statusbar.StatusBarUtil as StatusBarUtils

@StabilityInferred(parameters = 0)
@Route(path = "/sdk/activity/video_play")
class VideoPlayActivity : BaseRechargeActivity() {

    private var videoUrl: String? = null

    private var startTime: Long = 0
    private var countDuration: Boolean = false

    private fun showVideoFragment() {
        // The video_url extra is required here. replace removes any fragment already in the
        // container, including one restored after recreation.
        val fragment = VideoPlayFragment.newInstance(videoUrl!!)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.video_container, fragment)
            .commit()
    }

    override fun beforeOnCreate() {
        unLightStatusBar()
        StatusBarUtils.setColor(this, Color.BLACK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUrl = intent.getStringExtra("video_url")
        countDuration = intent.getBooleanExtra("count_duration", false)
        if (countDuration) {
            startTime = System.currentTimeMillis()
        }
        showVideoFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Elapsed wall-clock milliseconds since onCreate; for example, opened at 10,000 and
        // destroyed at 25,500 gives 15,500.
        val duration = if (countDuration) {
            System.currentTimeMillis() - startTime
        } else {
            0L
        }
        // This is posted on every destroy, including recreation after a configuration change,
        // where the new instance restarts the count.
        EventBus.getDefault().post(VideoPlayEvent(false, duration))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("video_url", url)
            context.startActivity(intent)
        }
    }

}
