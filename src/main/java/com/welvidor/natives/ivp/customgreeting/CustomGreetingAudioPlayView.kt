/*
 * Adds a tappable play control with a seconds label to BaseAudioPlayView. Once audio is set, the
 * label shows the full duration and a tap on the view toggles playback. onProgress posts each
 * label update to the view's message queue, so callers off the UI thread can use it.
 */
package com.welvidor.natives.ivp.customgreeting

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.welvidor.ivp.core.widget.BaseAudioPlayView
import databinding.ViewAudioPlayBinding

class CustomGreetingAudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseAudioPlayView(context, attrs) {

    private val binding =
        ViewAudioPlayBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAudioSet() {
        onProgress(audioDurationInSecond)
        binding.root.setOnClickListener {
            togglePlayback()
        }
    }

    override fun onPlaybackStarted() {
    }

    override fun onPlaybackPaused() {
    }

    @SuppressLint("SetTextI18n")
    override fun onProgress(second: Int) {
        binding.durationText.post {
            binding.durationText.text = "${second}s"
        }
    }
}
