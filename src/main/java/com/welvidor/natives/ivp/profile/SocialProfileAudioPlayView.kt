/*
 * Shows an audio clip as one tappable label on a BaseAudioPlayView, whose text is a second count
 * and whose left icon shows play or pause. Playback begins as soon as audio is set, and each user
 * tap logs an analytics event before toggling.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import carbon.widget.TextView
import com.welvidor.ivp.core.widget.BaseAudioPlayView
import com.welvidor.natives.ivp.R
import com.umeng.analytics.MobclickAgent

class SocialProfileAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseAudioPlayView(
    context = context,
    attributeSet = attrs,
    defStyleArr = defStyleAttr,
) {

    private val durationText: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_social_profile_audio_play, this)
            .apply {
                // The cast pins the found view to carbon.widget.TextView, the type the field is
                // declared with.
                durationText = findViewById(R.id.audio_player) as TextView
            }
    }

    override fun onAudioSet() {
        // Shows the full length before playback begins.
        onProgress(curSecond = audioDurationInSecond)
        durationText.setOnClickListener {
            MobclickAgent.onEvent(
                context,
                "voice_audition_clicked",
                "profile"
            )
            togglePlayback()
        }
        // Starts playback as soon as audio is set. Only a user tap records the analytics event.
        togglePlayback()
    }

    /**
     * Shows the bare number with no unit, so 7 becomes "7"; posting keeps the write on the UI
     * thread.
     */
    override fun onProgress(curSecond: Int) {
        durationText.post {
            durationText.text = curSecond.toString()
        }
    }

    /**
     * Restores the full length and the play icon, so a finished clip looks like one just set.
     */
    override fun onPlaybackCompleted() {
        super.onPlaybackCompleted()
        onProgress(curSecond = audioDurationInSecond)
        onPlaybackPaused()
    }

    override fun onPlaybackStarted() {
        // Only the left drawable is set; the zeros leave top, right and bottom empty.
        durationText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.social_profile_audio_pause,
            0,
            0,
            0
        )
    }

    override fun onPlaybackPaused() {
        durationText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.social_profile_audio_play,
            0,
            0,
            0
        )
    }
}
