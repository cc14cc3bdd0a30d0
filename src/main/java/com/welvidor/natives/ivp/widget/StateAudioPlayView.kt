/*
 * A voice-message view that shows the clip duration and swaps a wave icon between an animated and
 * a static background as the BaseAudioPlayView playback callbacks arrive. onAudioSet shows the
 * full duration and, unless clicks were disabled beforehand, makes a tap on the root view call
 * togglePlayback. Start events show the animation, while pause and completion both fall back to
 * the static icon.
 */
package com.welvidor.natives.ivp.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.welvidor.ivp.core.widget.BaseAudioPlayView
import com.welvidor.natives.ivp.R
import databinding.ViewStateAudioPlayBinding

class StateAudioPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseAudioPlayView(context, attrs) {

    val binding = ViewStateAudioPlayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only inside onAudioSet, so setClickEnabled(false) must come before the audio is set.
     * Disabling it later does not remove a listener that is already installed.
     */
    private var clickEnabled: Boolean = true

    override fun onAudioSet() {
        onProgress(audioDurationInSecond)
        if (clickEnabled) {
            binding.root.setOnClickListener(this::onRootClicked)
        }
    }

    override fun onPlaybackStarted() {
        // The cast throws ClassCastException if state_audio_anim is not an animation drawable.
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.state_audio_anim, context.theme)
                    as AnimationDrawable
        binding.waveIcon.background = drawable
        drawable.start()
    }

    /**
     * Play/pause voice wave animation.
     */
    fun updateWave(isPlaying: Boolean) {
        // Lets callers drive the wave from outside, using the same paths as the playback
        // callbacks.
        if (isPlaying) onPlaybackStarted() else onPlaybackPaused()
    }

    override fun onPlaybackPaused() {
        showStaticWave()
    }

    override fun onProgress(seconds: Int) {
        // Posting queues the text update on the view's UI thread, so progress may be reported from
        // another thread.
        binding.durationText.post {
            setSecondsText(seconds)
        }
    }

    /**
     * If input false, the default click-to-play action is not installed on the root view.
     */
    fun setClickEnabled(isEnabled: Boolean) {
        clickEnabled = isEnabled
    }

    private fun showStaticWave() {
        // Replacing the background drops the running AnimationDrawable, so the wave stops.
        binding.waveIcon.setBackgroundResource(R.drawable.voice_wave_icon)
    }

    override fun onPlaybackCompleted() {
        showStaticWave()
    }

    private fun onRootClicked(view: View) {
        togglePlayback()
    }

    private fun setSecondsText(seconds: Int) {
        // The seconds value is the format argument of second_with_unit, for example 12 for a 12
        // second clip.
        binding.durationText.text = context.getString(R.string.second_with_unit, seconds)
    }
}
