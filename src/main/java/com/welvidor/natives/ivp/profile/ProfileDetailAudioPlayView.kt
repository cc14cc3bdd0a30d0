/*
 * Inflates a play button, progress bar and seconds label into a BaseAudioPlayView and keeps them
 * in step with the playback hooks it overrides. Duration and position drive the bar, second counts
 * drive the label, and start, pause and completion swap the button icon.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.welvidor.ivp.core.widget.BaseAudioPlayView
import com.welvidor.natives.ivp.sdk.R

class ProfileDetailAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseAudioPlayView(
    context = context,
    attributeSet = attrs,
    defStyleArr = defStyleAttr,
) {
    /**
     * Each is bound once in init from the inflated layout, so the overrides can use them directly.
     */
    private val playButton: ImageView
    private val progressBar: ProgressBar
    private val durationText: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_profile_detail_audio_play, this)
            .apply {
                playButton = findViewById(R.id.voice_play)
                progressBar = findViewById(R.id.voice_progress)
                durationText = findViewById(R.id.voice_duration)
            }
    }

    /**
     * Resets the view for new audio: the label shows the whole length and the button shows play.
     * Taps do nothing until this runs, because the listener is only set here.
     */
    override fun onAudioSet() {
        onProgress(curSecond = audioDurationInSecond)
        onPlaybackPaused()

        playButton.setOnClickListener {
            togglePlayback()
        }
    }

    override fun onDurationChanged(duration: Int) {
        super.onDurationChanged(duration)
        // The bar's max and the positions from onPositionChanged must share one unit, so the bar
        // is full exactly when position equals duration.
        progressBar.max = duration
    }

    override fun onPositionChanged(position: Int) {
        super.onPositionChanged(position)
        // Posting queues the write on the view's UI thread, so the callback may arrive from
        // another thread.
        progressBar.post {
            progressBar.progress = position
        }
    }

    override fun onProgress(curSecond: Int) {
        durationText.post {
            // Formats the count through a string resource rather than showing the bare number.
            durationText.text =
                durationText.context.getString(R.string.second_with_unit, curSecond)
        }
    }

    override fun onPlaybackCompleted() {
        super.onPlaybackCompleted()
        onPlaybackPaused()
    }

    override fun onPlaybackStarted() {
        playButton.setImageResource(R.drawable.profile_audio_pause)
    }

    override fun onPlaybackPaused() {
        playButton.setImageResource(R.drawable.profile_audio_play)
    }
}
