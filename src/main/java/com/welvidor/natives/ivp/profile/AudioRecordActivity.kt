/*
 * Records a voice clip of 5 to 30 seconds, lets the user play it back, and uploads it before
 * returning a result to the caller. A single button does both jobs: in RECORD mode its touch
 * listener records while the finger is held down; in PLAY mode the touch listener declines the
 * event, so the click listener plays and pauses instead. Submitting fetches a credential, and the
 * credential observer then uploads the file. A successful upload calls requestAudioAccess, and a
 * non-null intent emitted by the view model becomes the activity result. Two Timer threads count
 * recorded and played seconds and post each count to the UI thread.
 */
package com.welvidor.natives.ivp.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRechargeActivity
import app.core.Logger2
import core.SocialStateActionListener
import app.core.StorageUtils as StorageUtil
import app.core.ToastUtil
import app.ivp.CredentialViewModel
import app.ivp.UserSession
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.natives.ivp.sdk.R
import cos.storage.CosUploader
import java.util.Timer
import java.util.TimerTask
import databinding.ActivityAudioRecordBinding

class AudioRecordActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityAudioRecordBinding
    private lateinit var viewModel: CredentialViewModel
    private lateinit var recorderUtil: SocialStateActionListener
    private var touchDownY = 0
    private var dragOffset = 0
    private var recordTimer: Timer? = null
    private var recordedSeconds = 0
    /**
     * RECORD routes the button's touches to recording, and PLAY routes its clicks to play and
     * pause. stopRecording switches to PLAY, and resetRecording switches back to RECORD.
     */
    private var mode: Mode = Mode.RECORD
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Tracks whether our own playback is running; it is separate from MediaPlayer.isPlaying.
     */
    private var isPlaying = false
    private var playTimer: Timer? = null
    private var playedSeconds = 0

    private var uploader: CosUploader? = null
    private var baseUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[CredentialViewModel::class.java]
        recorderUtil = SocialStateActionListener(context, "audio_temp_voice")
        // The button listeners are attached only once the permission callback runs. The observers
        // are registered regardless.
        checkAudioPermission {
            initEvent()
        }
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        recordTimer?.cancel()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_record)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {
        binding.recordButton.setOnTouchListener { view, event -> onRecordTouch(view, event) }
        binding.recordButton.setOnClickListener { view -> onPlayClick(view) }
        binding.resetButton.setOnClickListener { view -> onResetClick(view) }
        binding.submitButton.setOnClickListener { view -> onSubmitClick(view) }
    }

    private fun onRecordTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, so the view's click listener can fire and
        // onPlayClick handles it. Returning true in RECORD mode consumes every touch, so clicks
        // never reach onPlayClick there.
        if (mode == Mode.PLAY) return false
        // Without a file path, the code only logs or shows a toast; the gesture still goes on to
        // the action handling below.
        if (recorderUtil.filePath == null) {
            if (StorageUtil.hasEnoughSpace(context)) {
                Logger2.e("cache dir null")
            } else {
                ToastUtil.showShortToast("存储空间不足")
            }
            super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y.toInt()
                startRecording()
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset = event.y.toInt() - touchDownY
            }
            MotionEvent.ACTION_UP -> stopRecording()
            MotionEvent.ACTION_CANCEL -> cancelRecording()
        }
        return true
    }

    private fun onPlayClick(view: View) {
        if (mode == Mode.RECORD) return
        when {
            isPlaying -> pausePlayback()
            else -> startOrResumePlayback()
        }
    }

    private fun onResetClick(view: View) {
        resetRecording()
    }

    private fun onSubmitClick(view: View) {
        // The uploader is created once and reused for later submits. The credential observer
        // uploads only when it exists, so a credential emitted before any submit triggers no
        // upload.
        if (uploader == null) {
            uploader = CosUploader(context, UserSession.getUserId())
        }
        viewModel.fetchCredential()
    }

    private fun observeViewModel() {
        viewModel.credential.observe(this) {
            Logger2.i(it.baseUrl)
            // Throws if the credential has no base URL.
            baseUrl = it.baseUrl!!
            // Inside this lambda, it is the credential and up is the uploader.
            uploader?.let { up ->
                up.initService(it)
                uploadAudio(up)
            }
        }

        viewModel.intent.observe(this) {
            if (it != null) {
                setResult(RESULT_OK, it)
                finish()
            }
        }
    }

    private fun startRecordTimer() {
        recordTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer thread, and only the UI work is posted. The first
                    // tick comes after 1000 ms, so the counter equals whole seconds held.
                    recordedSeconds++
                    runOnUiThread {
                        showSecondsOnUi(recordedSeconds)
                        // Recording ends automatically after 30 seconds
                        if (recordedSeconds == 30) {
                            stopRecording()
                        }
                    }
                }
            }, 1000L, 1000L)
        }
    }

    private fun uploadAudio(up: CosUploader) {
        val path = recorderUtil.filePath
        up.uploadFile(path, null, WMMediaType.AUDIO, object : CosUploader.UploadCallback {
            override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                val fastUrl = up.buildAccessUrl(accessUrl, baseUrl)
                Logger2.e("upload audio success: $accessUrl, fast url: $fastUrl")
                // recordedSeconds is sent as the clip length, so it must not be reset between the
                // end of recording and this upload.
                viewModel.requestAudioAccess(fastUrl, accessUrl, recordedSeconds)
            }

            override fun onError() {
                Logger2.e("upload audio failed.")
            }

            override fun onProgress(progress: Int) {
            }
        })
    }

    private fun onPrepared(player: MediaPlayer) {
        player.start()
        startPlaying()
    }

    private fun onPlaybackCompleted(player: MediaPlayer) {
        stopPlayback()
    }

    private fun startPlaying() {
        isPlaying = true
        startPlayTimer()
        binding.hintText.text = "点击暂停"
    }

    private fun startRecording() {
        binding.hintText.text = "录音中"
        recorderUtil.startRecord()
        startRecordTimer()
    }

    private fun stopRecording() {
        // Mode changes before the length check. For a recording that is too short, resetRecording
        // sets it back to RECORD.
        mode = Mode.PLAY
        recorderUtil.stopRecord()
        recordTimer?.cancel()

        // For example, releasing after 4 ticks gives recordedSeconds = 4, which is below the
        // minimum, so the clip is discarded and the UI reset.
        if (recordedSeconds < 5) {
            ToastUtil.showShortToast("录音时间不够哦")
            resetRecording()
            return
        }

        binding.recordButton.setImageResource(R.drawable.audio_record_play)
        binding.resetButton.visibility = View.VISIBLE
        binding.submitButton.visibility = View.VISIBLE
        binding.hintText.text = "点击播放"
    }

    /**
     * The player and playedSeconds are both kept, so a later click resumes both the audio and the
     * count from where they stopped.
     */
    private fun pausePlayback() {
        isPlaying = false
        mediaPlayer?.pause()
        playTimer?.cancel()
        binding.hintText.text = "点击播放"
    }

    /**
     * This runs from onDestroy, so no player or play timer outlives the activity.
     */
    private fun releasePlayer() {
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
        playTimer?.cancel()
    }

    private fun stopPlayback() {
        // The count is cleared so the next playback starts counting from zero.
        playedSeconds = 0
        isPlaying = false
        showSecondsOnUi(playedSeconds)
        mediaPlayer?.apply {
            // Inside apply, isPlaying resolves to the MediaPlayer's own state, not the activity
            // field that was just cleared.
            if (isPlaying) {
                stop()
            }
            release()
        }
        // Clearing the reference makes the next play click build and prepare a fresh player.
        mediaPlayer = null
        playTimer?.cancel()
        binding.hintText.text = "点击播放"
    }

    private fun resetRecording() {
        mode = Mode.RECORD
        stopPlayback()
        // The recorder is stopped even when no recording is running, because reset is also reached
        // from cancel and from the too-short path.
        recorderUtil.stopRecord()
        recordTimer?.cancel()
        recordedSeconds = 0
        showSecondsOnUi(recordedSeconds)
        binding.recordButton.setImageResource(R.drawable.audio_record_start)
        binding.hintText.text = "长按录制"
        binding.resetButton.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
    }

    private fun startPlayTimer() {
        playTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // The increment runs on the Timer thread, while showSecondsOnUi posts the
                    // display update to the UI thread.
                    playedSeconds++
                    showSecondsOnUi(playedSeconds)
                }
            }, 1_000L, 1_000L)
        }
    }

    private fun startOrResumePlayback() {
        // A new player is prepared synchronously, and playback plus the play timer start in the
        // prepared listener. An existing player, which must be paused, is resumed directly.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                try {
                    Logger2.i(recorderUtil.filePath)
                    setOnPreparedListener { onPrepared(it) }
                    setOnCompletionListener { onPlaybackCompleted(it) }
                    setDataSource(recorderUtil.filePath)
                    prepare()
                } catch (e: Exception) {
                    // On failure the error is only logged, and nothing starts playing.
                    Logger2.e(e.toString())
                }
            }
        } else {
            mediaPlayer?.start()
            startPlaying()
        }
    }

    private fun showSecondsOnUi(seconds: Int) {
        runOnUiThread {
            binding.durationText.text = getString(R.string.second_with_unit, seconds)
        }
    }

    private fun cancelRecording() {
        resetRecording()
    }

    enum class Mode {
        RECORD, PLAY
    }

    companion object {

        /**
         * The caller receives the view model's intent with RESULT_OK once the upload has been
         * processed.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, AudioRecordActivity::class.java), requestCode)
        }
    }
}
