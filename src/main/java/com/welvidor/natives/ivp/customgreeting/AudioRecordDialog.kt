/*
 * Runs a dialog where the user holds a button to record a short voice greeting, plays it back, and
 * uploads it. While state is RECORD, touches on the record button drive AudioRecorder and a
 * one-second Timer. Releasing the button switches to PLAY, and after that, taps on the same button
 * toggle a lazily built MediaPlayer that has its own timer. Send creates a CosUploader and asks
 * CredentialViewModel for a credential. The observer then starts the upload, and UploadListener
 * hands the result to the host activity.
 */
package com.welvidor.natives.ivp.customgreeting

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.natives.ivp.R
import databinding.DialogAudioRecordBinding
import app.greeting.CosInfo
import cos.storage.CosUploader
import app.ivp.UserSession
import core.SocialStateActionListener as AudioRecorder
import app.core.Logger2 as Logger
import app.core.StorageUtils as StorageUtil
import util.TimeUtil
import app.core.ToastUtil
import app.ivp.CredentialViewModel
import java.util.Timer
import java.util.TimerTask

class AudioRecordDialog : BaseDialogFragment() {

    private lateinit var binding: DialogAudioRecordBinding
    private lateinit var viewModel: CredentialViewModel
    private lateinit var recorderUtil: AudioRecorder
    /**
     * Press position saved on ACTION_DOWN so that ACTION_MOVE can measure dragOffset from it.
     */
    private var touchStartY = 0
    private var dragOffset = 0
    private var recordTimer: Timer? = null
    /**
     * Whole seconds recorded, raised once per recordTimer tick; UploadListener reads it for the
     * CosInfo duration.
     */
    private var recordSeconds = 0
    /**
     * Decides which recordButton listener reacts: RECORD lets touches record, PLAY hands taps to
     * the click listener.
     */
    private var state = RecordState.RECORD
    private var player: MediaPlayer? = null
    private var isPlaying = false
    private var playTimer: Timer? = null
    private var playSeconds = 0
    private var uploader: CosUploader? = null
    /**
     * Base URL from the latest credential, used when UploadListener logs the fast access URL.
     */
    private var audioUrl = ""

    enum class RecordState {
        RECORD,
        PLAY,
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_audio_record, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel = ViewModelProvider(this).get(CredentialViewModel::class.java)
        recorderUtil = AudioRecorder(context, "audio_temp_voice")
        showTips()
        initEvent()
        observeCredential()
    }

    override fun onDestroy() {
        super.onDestroy()
        recordTimer?.cancel()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        pausePlaying()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        binding.recordButton.setOnTouchListener { _, event ->
            if (state == RecordState.PLAY) {
                // Returning false leaves the event unconsumed, so the click listener below handles
                // taps for playback.
                return@setOnTouchListener false
            }
            // A null filePath means the recorder has nowhere to write, so the touch is consumed
            // without recording; the toast appears only when storage is short.
            recorderUtil.filePath ?: run {
                if (!StorageUtil.hasEnoughSpace(requireContext())) {
                    ToastUtil.showShortToast("存储空间不足")
                } else {
                    Logger.error("cache dir null")
                }
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = event.y.toInt()
                    startRecording()
                }
                MotionEvent.ACTION_UP -> {
                    stopRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    dragOffset = event.y.toInt() - touchStartY
                }
                MotionEvent.ACTION_CANCEL -> {
                    resetRecord()
                }
            }
            // Consuming every touch in RECORD state keeps the click listener from firing then.
            true
        }
        binding.recordButton.setOnClickListener {
            if (state == RecordState.RECORD) {
                return@setOnClickListener
            }
            if (isPlaying) pausePlaying() else startOrResumePlay()
        }
        binding.resetButton.setOnClickListener {
            resetRecord()
        }
        binding.sendButton.setOnClickListener {
            // The uploader is created once and reused on later taps; the upload itself starts only
            // when a credential reaches observeCredential.
            uploader = uploader ?: CosUploader(requireContext(), UserSession.getUserId())
            viewModel.fetchCredential()
        }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun showTips() {
        val utils: SpanUtils = SpanUtils().append("语音招呼\n").setForegroundColor(Color.BLACK).setFontSize(18, true)
            .append("你可以自由发挥说点什么").setForegroundColor(Color.parseColor("#6D7278")).setFontSize(12, true)
        binding.titleText.setText(utils.create())
    }

    private fun onPlayStarted() {
        isPlaying = true
        startPlayTimer()
        binding.statusText.setText("点击暂停")
    }

    private fun startRecording() {
        binding.statusText.setText("录音中")
        recorderUtil.start()
        startRecordTimer()
    }

    private fun stopRecording() {
        // State flips to PLAY before the length check, and a too-short take is sent back to RECORD
        // by resetRecord.
        state = RecordState.PLAY
        recorderUtil.stop()
        recordTimer?.cancel()
        // Recordings shorter than 5 seconds are discarded
        if (recordSeconds < 5) {
            // The first tick comes 1000 ms after the press, so a 4.9 s hold gives recordSeconds 4
            // and ends here.
            ToastUtil.showShortToast("录音时间不够哦")
            resetRecord()
            return
        }
        binding.recordButton.setImageResource(R.drawable.audio_record_play)
        binding.resetButton.visibility = View.VISIBLE
        binding.sendButton.visibility = View.VISIBLE
        binding.statusText.setText("点击播放")
    }

    private fun pausePlaying() {
        isPlaying = false

        player?.pause()
        playTimer?.cancel()
        binding.statusText.setText("点击播放")
    }

    private fun startOrResumePlay() {
        // A player is built on the first play or after resetPlayback released it; otherwise a
        // paused player is resumed.
        if (player == null) {
            player = MediaPlayer()
            try {
                Logger.info(recorderUtil.filePath)
                with(player!!) {
                    // Playback and the play timer begin from the prepared callback rather than
                    // straight after prepare().
                    setOnPreparedListener {
                        this.start()
                        onPlayStarted()
                    }
                    setOnCompletionListener {
                        // At the end of the clip the player is released and playSeconds returns to
                        // 0, so the next tap rebuilds the player from the file.
                        resetPlayback()
                    }
                    setDataSource(recorderUtil.filePath)
                    prepare()
                }
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
        } else {
            player?.start()
            onPlayStarted()
        }
    }

    private fun releasePlayer() {
        player?.stop()
        player?.release()
        player = null
        playTimer?.cancel()
    }

    private fun resetPlayback() {
        playSeconds = 0
        isPlaying = false
        updateSecondText(playSeconds)

        // stop() is called only while playing; release() always follows, and clearing the field
        // makes startOrResumePlay build a fresh player.
        if (player != null && player!!.isPlaying) {
            player?.stop()
        }
        player?.release()
        player = null
        playTimer?.cancel()
        binding.statusText.setText("点击播放")
    }

    /**
     * Used for cancelled touches, too-short takes and the reset button; it clears playback, stops
     * the recorder, zeroes the counter and hides reset and send.
     */
    private fun resetRecord() {
        state = RecordState.RECORD
        resetPlayback()
        recorderUtil.stop()
        recordTimer?.cancel()
        recordSeconds = 0
        updateSecondText(recordSeconds)
        binding.recordButton.setImageResource(R.drawable.audio_record_start)
        binding.statusText.setText("长按录制")
        binding.resetButton.visibility = View.GONE
        binding.sendButton.visibility = View.GONE
    }

    private fun startPlayTimer() {
        // Ticks run on the Timer thread, and updateSecondText moves the text change onto the UI
        // thread; pausePlaying leaves playSeconds as is, so resuming continues the count.
        playTimer = Timer().apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        playSeconds++
                        updateSecondText(playSeconds)
                    }
                },
                1000,
                1000,
            )
        }
    }

    private fun startRecordTimer() {
        // Both the delay and the period are 1000 ms, so recordSeconds becomes 1 one second after
        // the press.
        recordTimer = Timer().also {
            it.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        recordSeconds++
                        activity?.runOnUiThread {
                            updateRecordUi()
                        }
                    }
                },
                1000,
                1000,
            )
        }
    }

    private fun updateRecordUi() {
        updateSecondText(recordSeconds)
        // Recording stops automatically after 30 seconds
        if (recordSeconds == 30) {
            stopRecording()
        }
    }

    private fun uploadAudio(uploader: CosUploader) {
        val audioFilePath = recorderUtil.filePath
        // Passing the dialog lets the callback read recordSeconds and audioUrl, and dismiss the
        // dialog after success.
        uploader.uploadFile(audioFilePath, null, WMMediaType.AUDIO, UploadListener(uploader, this))
    }

    private fun observeCredential() {
        // Runs for each emitted credential; if no uploader exists yet, only audioUrl is stored.
        viewModel.credential.observe(this) { credential ->
            Logger.info(credential.baseUrl)
            audioUrl = credential.baseUrl!!

            uploader?.let {
                it.initService(credential)
                uploadAudio(it)
            }
        }
    }

    private fun updateSecondText(second: Int) {
        activity?.runOnUiThread {
            binding.secondText.text = getString(R.string.second_with_unit, second)
        }
    }

    companion object {
        fun newInstance() = AudioRecordDialog()
    }

    /**
     * Bridges upload results back to the dialog: success passes bucket, path, URL and formatted
     * length to the activity on the UI thread, then dismisses; errors are only logged.
     */
    private class UploadListener(
        private val uploader: CosUploader,
        private val dialog: AudioRecordDialog,
    ) : CosUploader.UploadCallback {

        override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
            Logger.debug("upload audio success: $accessUrl, fast url: ${uploader.buildAccessUrl(accessUrl, dialog.audioUrl)}")
            // If the host is a different activity, the cast gives null, and neither the send nor
            // the dismiss happens.
            val activity = dialog.activity as? CustomGreetingActivity
            activity?.runOnUiThread {
                activity.sendCosInfo(
                    CosInfo(bucketName, cosPath, accessUrl, TimeUtil.convertDuration(dialog.recordSeconds)),
                )
                dialog.dismissAllowingStateLoss()
            }
        }

        override fun onProgress(progress: Int) {
        }

        override fun onError() {
            Logger.error("upload audio failed.")
        }
    }
}
