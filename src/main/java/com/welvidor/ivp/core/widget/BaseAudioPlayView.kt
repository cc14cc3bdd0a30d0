/*
 * Plays one audio URL with a MediaPlayer and reports playback to subclasses through abstract and
 * open hooks. setAudio stores the URL and duration. The first togglePlayback creates the player
 * and prepares it asynchronously, and the prepared callback starts playback, which starts a Timer
 * that reports whole seconds, counting up or down. Later toggles pause or resume, and completion
 * seeks back to 0. Once registered as a LifecycleObserver, the view pauses on ON_PAUSE and
 * releases the player on ON_DESTROY.
 */
package com.welvidor.ivp.core.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.Logger2
import java.util.Timer
import java.util.TimerTask

/**
 * ## 录音播放 View
 */
@StabilityInferred(parameters = 0)
abstract class BaseAudioPlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleArr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleArr), LifecycleObserver {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Milliseconds counted by the timer rather than read from the player on each tick; startTimer
     * seeds it from the player.
     */
    private var currentPosition = 0
    var audioDurationInSecond = 0
    var isPlaying = false
    private var timer: Timer? = null
    private var countDown = false

    private var audioUrl = ""

    /**
     * True between prepareAsync and the prepared callback; togglePlayback ignores taps meanwhile,
     * so no second player is created.
     */
    private var isPreparing = false

    fun pausePlayback() {
        isPlaying = false
        onPlaybackPaused()
        timer?.cancel()
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    /**
     * 由 startPlayback 触发 onProgress 回调通知进度，所以这里准备完成后
     * 直接调用 startPlayback() 播放
     */
    fun preparePlayer() {
        if (audioUrl.isEmpty()) {
            Logger2.e("audio url is empty")
            return
        }
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                setDataSource(audioUrl)
                setOnPreparedListener {
                    isPreparing = false
                    onDurationChanged(duration)
                    startPlayback()
                }

                setOnCompletionListener {
                    onPlaybackCompleted()
                    // resetPlayback keeps the prepared player at position 0, so the next toggle
                    // resumes through startPlayback instead of preparing again.
                    resetPlayback()
                }

                isPreparing = true
                prepareAsync()
            }
        } catch (e: Exception) {
            // Failures from setDataSource or prepareAsync are logged and the player is dropped.
            Logger2.e(e.toString())
            isPreparing = false
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun releasePlayer() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        mediaPlayer = null
        isPreparing = false
    }

    fun resetPlayback() {
        isPlaying = false
        currentPosition = 0
        timer?.cancel()
        mediaPlayer?.seekTo(0)
    }

    fun setAudio(
        url: String,
        audioDurationInSecond: Int,
        countDown: Boolean = false,
    ) {
        this.audioUrl = url
        this.audioDurationInSecond = audioDurationInSecond
        this.countDown = countDown
        onAudioSet()
    }

    fun startTimer() {
        // Seeding from the player lets resumed playback continue counting from where it paused.
        currentPosition = mediaPlayer?.currentPosition ?: 0
        timer = Timer().apply {
            this.scheduleAtFixedRate(object : TimerTask() {
                // The task runs on the Timer's background thread, so hooks called from it are not
                // on the UI thread.
                override fun run() {
                    currentPosition += timerPeriodMs
                    onPositionChanged(currentPosition)
                    val currentProgressInSecond = currentPosition / 1000
                    // 避免从开始到第一秒时触发回调
                    // 当前只精确到秒
                    if (currentProgressInSecond > 0 && currentPosition % 1000 <= timerPeriodMs) {
                        if (countDown) {
                            // For a 10 s clip at 3000 ms this reports 7; once the remainder
                            // reaches 0, nothing is reported.
                            val currentRemainProgress = audioDurationInSecond - currentProgressInSecond
                            if (currentRemainProgress > 0) {
                                onProgress(currentRemainProgress)
                            }
                        } else {
                            onProgress(currentProgressInSecond)
                        }
                    }
                }
            }, 0, timerPeriodMs.toLong())
        }
    }

    fun startPlayback() {
        // isPlaying and onPlaybackStarted are set before the check, so they take effect even when
        // the player is already playing or is still null.
        isPlaying = true
        onPlaybackStarted()
        // 若已处于播放状态不执行 start 函数
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
            startTimer()
        }
    }

    /**
     * 处理逻辑
     * 1. 未设置过音频[mediaPlayer]为空，准备设置音频资源
     * 2. 准备过后播放时点击触发暂停
     * 3. 暂停状态下点击继续播放
     */
    fun togglePlayback() {
        if (isPreparing) return
        mediaPlayer?.let {
            if (it.isPlaying) {
                pausePlayback()
            }  else {
                startPlayback()
            }
        } ?: run {
            preparePlayer()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger2.i("audio play view destroy")
        // destroy 生命周期调用时确保销毁播放器实例
        releasePlayer()
        // releasePlayer leaves the timer running, so it is cancelled here as well.
        timer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger2.i("audio play view pause")
        // pause 生命周期暂停播放
        pausePlayback()
    }

    abstract fun onAudioSet()

    abstract fun onProgress(progress: Int)

    abstract fun onPlaybackStarted()

    abstract fun onPlaybackPaused()

    open fun onPositionChanged(position: Int) {

    }

    open fun onDurationChanged(duration: Int) {

    }

    open fun onPlaybackCompleted() {

    }

    companion object {
        const val timerPeriodMs = 50
    }
}
