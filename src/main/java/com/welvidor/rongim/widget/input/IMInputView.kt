/*
 * Builds a chat input bar that switches between a text box and a press-and-hold voice recording
 * area, with entry buttons for media, calls and gifts. setInputListener must be called first,
 * because it runs initView, which inflates the layout and wires the clicks; most other methods
 * read binding or editText and throw before that. Touch events drive recording: a press starts the
 * recorder and a 60-second CountDownTimer, moves update the cancel hint from the vertical slide,
 * and release finishes. The flags, the elapsed-second counter and the main-thread handler are
 * shared by the touch, timer and finish/cancel paths. Call prices are stored by setters and only
 * read when the call menu opens.
 */
package com.welvidor.rongim.widget.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.ivp.LoginStateManager
import app.callmenu.showCallMenu
import chat.InviteViewModel
import chat.SocialListFragment
import app.core.ClickUtils
import app.core.DensityUtils
import app.core.Logger2
import core.SocialStateActionListener
import app.core.StorageUtils
import app.core.ToastUtil
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.chatroom.ui.IMEmotionView
import com.welvidor.rongim.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ImInputBinding
import rongim.widget.CallToastsKt.showGiftUnsupported
import javax.inject.Inject
import input.HiltIMInputViewBase
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import androidx.lifecycle.LifecycleObserver as ViewLifecycleObserver
import app.user.ChatIdentityHelper

/**
 * Registered as a LifecycleObserver, so onDestroy runs on the owner's ON_DESTROY and clears the
 * pending handler work.
 */
@AndroidEntryPoint
class IMInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HiltIMInputViewBase(context, attrs, defStyleAttr), ViewLifecycleObserver {

    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ImInputBinding
    private lateinit var ivEmotion: ImageView
    private lateinit var editText: EditText

    /**
     * Injected by Hilt; only its isLoggedIn result is used, and it is passed to the call menu.
     */
    @Inject
    lateinit var authController: LoginStateManager

    @Inject
    lateinit var userData: UserInMemoryDatasource
    
    /**
     * Stays null until setInputListener runs; every callback goes through a safe call, so events
     * before that are dropped.
     */
    private var inputListener: InviteViewModel? = null


    // voice recorder
    private val voiceRecorder =
        SocialStateActionListener(context, "im_temp_voice")

    // timer
    private val maxDuration = 60 // s
    /**
     * Replaced on each startTimer; cancelTimer only stops the one stored here.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only by the RECORDING state when the slide passes the threshold, and read by
     * finishRecording to decide whether to discard.
     */
    private var cancelled = false
    /**
     * Guards finishRecording so that it runs once, although both ACTION_UP and the timer's
     * onFinish call it.
     */
    private var recording = false
    /**
     * One fifth of the screen height in pixels; for example, a 2000 px screen gives 400.
     */
    private val cancelThreshold = DensityUtils.screenHeight(context) / 5

    // voice recorder ui
    private var startY = 0
    /**
     * Current touch y minus the press y, so it is negative when the finger slides up.
     */
    private var slideOffset = 0
    /**
     * Incremented by timer ticks and by updateRecordTime, and reset to 0 by finishRecording and
     * cancelRecording.
     */
    private var elapsedSeconds = 0
    /**
     * Main-looper handler used for the popup auto-dismiss and the meter runnable; onDestroy clears
     * both.
     */
    private val handler = Handler(Looper.getMainLooper())

    // text or voice
    private var textMode = true

    /**
     * Read once at construction, so later changes to the helper's setting do not reach this view.
     */
    private val callEnabled = ChatIdentityHelper.isCallLockEnabled()

    /**
     * Polls the recorder's max amplitude. Only when it is above 1 and the cast context is non-null
     * does it advance the record time on the UI thread. It reposts itself every second until its
     * callbacks are removed.
     */
    private val meterRunnable = object : Runnable {
        override fun run() {
            val act = context as Activity?
            val ratio = voiceRecorder.mediaRecorder()?.maxAmplitude ?: 0
            Logger2.i("ratio: $ratio")
            if (ratio > 1 && act != null) {
                act.runOnUiThread {
                    updateRecordTime()
                }
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Defaults that are used until setAudioPrice or setVideoPrice replaces them.
     */
    private var audioPrice = 3000
    private var videoPrice = 5000

    /**
     * Empty until the entry price setters run; both strings are passed unchanged to showCallMenu.
     */
    private var audioCallEntryPrice = ""
    private var videoCallEntryPrice = ""

    // =============== public api ===============
    fun setInputListener(onIMInputListener: InviteViewModel) {
        this.inputListener = onIMInputListener
        // Each call runs initView, which inflates and attaches the layout and rewires the
        // listeners.
        initView()
    }

    fun insertText(text: CharSequence?) {
        // Inserts at the cursor position, so existing text after the cursor is kept.
        val start = editText.selectionStart
        editText.text.insert(start, text)
    }

    fun getEdit(): EditText = editText

    fun getEmotionView(): ImageView = ivEmotion

    // ================== init ==================
    @SuppressLint("ClickableViewAccessibility")
    private fun initClickEvent() {
        binding.mainInput.imInputMore.setOnClickListener {
            inputListener?.onMoreClick()
        }
        binding.mainInput.voiceSwitch.setOnClickListener {
            // switch back to text input
            updateInputMode(false)
        }
        binding.mainInput.imInputSend.setOnClickListener {
            sendText()
        }
        // In text mode the touch goes to the view's own onTouchEvent, but it is still consumed by
        // returning true.
        binding.mainInput.voiceTouchArea.setOnTouchListener { _, event ->
            if (textMode) {
                super.onTouchEvent(event)
                return@setOnTouchListener true
            }
            // check before recording
            if (voiceRecorder.filePath() == null) {
                if (!StorageUtils.hasFreeSpace(context)) {
                    ToastUtil.showShortToast("存储空间不足")
                } else {
                    Logger2.e("cache dir null")
                }
                super.onTouchEvent(event)
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The press y is kept so that ACTION_MOVE can measure the slide from it.
                    startY = event.y.toInt()
                    startRecording()
                }
                MotionEvent.ACTION_MOVE -> {
                    slideOffset = event.y.toInt() - startY
                    onRecording()
                }
                MotionEvent.ACTION_UP -> {
                    finishRecording()
                }
                MotionEvent.ACTION_CANCEL -> {
                    cancelRecording()
                }
                else -> {}
            }
            true
        }
    }

    fun initView() {
        binding = ImInputBinding.inflate(LayoutInflater.from(context), this, true)
        ivEmotion = binding.imInputEmoji
        editText = binding.mainInput.imInputEdit
        initClickEvent()

        // register edit text action listener
        editText.setOnEditorActionListener { _, actionId, _ ->
            val handled = actionId == EditorInfo.IME_ACTION_SEND
            if (handled) {
                sendText()
            }
            handled
        }
    }

    fun updateInputMode(textMode: Boolean) {
        // The stored flag is the inverse of the argument. updateInputMode(true) shows the voice
        // hint and switcher child 1 and sets textMode false, so touches start recording. The voice
        // switch passes false to go back to text.
        this.textMode = !textMode
        binding.mainInput.imInputEdit.visibility = if (textMode) View.GONE else View.VISIBLE
        binding.mainInput.voiceHint.visibility = if (textMode) View.VISIBLE else View.GONE
        binding.mainInput.inputSwitcher.displayedChild = if (textMode) 1 else 0
    }

    fun replaceText(text: CharSequence?) {
        // After clear the cursor is at 0, so insertText puts the new text at the start.
        editText.text.clear()
        insertText(text)
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun sendText() {
        // Trimmed first, so whitespace-only input is rejected with a toast and left in the box.
        // Sent text is cleared afterwards.
        val text = editText.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtil.showResToast(R.string.imi_const_tip_talk_msg_notempty)
            return
        }
        inputListener?.onSendText(text)
        editText.setText("")
    }

    fun updateLockState(authType: Int, target: IMUser) {
        // Any authType below 1 locks media: for example, 0 shows the lock and a toast, while 1
        // calls onMediaClick. The listeners are replaced on each call.
        val lockVoiceAndVideo = authType < 1
        binding.imInputMediaLock.visibility = if (lockVoiceAndVideo) VISIBLE else GONE
        binding.imInputMedia.setOnClickListener {
            ClickUtils.noFastClick(it) {
                if (lockVoiceAndVideo) {
                    ToastUtil.showShortToast("亲密等级低于1级暂无法使用")
                } else {
                    inputListener?.onMediaClick()
                }
            }
        }

        // The call lock icon shows only when the call lock is enabled and authType is below 1. The
        // call button still opens the menu, and authType is passed so the menu can apply its own
        // rules.
        val lockAudioCall = callEnabled && authType < 1
        binding.imInputCallLock.visibility = if (lockAudioCall) VISIBLE else GONE
        binding.imInputCall.setOnClickListener {
            ClickUtils.noFastClick(it) {
                showCallMenu(
                    it,
                    authType,
                    target.imUserId,
                    authController.isLoggedIn(),
                    audioPrice,
                    audioCallEntryPrice,
                    videoPrice,
                    videoCallEntryPrice,
                    { inputListener?.onAudioCallClick() },
                    { inputListener?.onVideoCallClick() },
                    { inputListener?.onCallEntryAction() }
                )
            }
        }

        // Gift locking depends only on the target user, not on authType.
        val realAuth = ChatIdentityHelper.isGiftLocked(target)
        Logger2.i("$target, $realAuth")
        binding.imInputGiftLock.visibility = if (realAuth) VISIBLE else GONE
        binding.imInputGift.setOnClickListener {
            if (realAuth) {
                showGiftUnsupported(context)
            } else {
                inputListener?.onGiftClick()
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showBenefitPopup() {
        // Inflated with no parent so that it can be hosted by the PopupWindow.
        val popLayout = LayoutInflater.from(context).inflate(R.layout.pop_couple_call_benefit, null)
        val popupWindow = PopupWindow(
            popLayout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setOutsideTouchable(true)
        val xOff = -DensityUtils.dp2px(context, 14f)
        // A negative y offset equal to the popup height plus the anchor height lifts the popup
        // above the call button; x shifts it 14dp left.
        val yOff = -DensityUtils.getViewHeight(popLayout) - DensityUtils.getViewHeight(binding.imInputCall)
        popupWindow.showAsDropDown(binding.imInputCall, xOff, yOff)
        // Auto-dismisses after 3 seconds if it is still showing; this callback is removed by
        // onDestroy.
        handler.postDelayed({ if (popupWindow.isShowing) popupWindow.dismiss() }, 3000)
    }

    fun startTimer() {
        val millisInFuture = maxDuration * 1000L
        // Runs for 60000 ms with a tick every 1000 ms. Because CountDownTimer ticks once at start
        // with about 60000 left, that tick is skipped, and the next one (about 59000 left) counts
        // as second 1.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // skip the first tick
                if (millisUntilFinished > millisInFuture - 1000) return
                elapsedSeconds++
                val remainingSeconds = maxDuration - elapsedSeconds
                // With 60 seconds, this branch starts at elapsed 55 (remaining 5) and switches to
                // a smaller countdown text with the icon hidden.
                if (remainingSeconds <= 5) {
                    binding.mainInput.recordIcon.visibility = View.GONE
                    binding.mainInput.recordTime.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = context.getString(R.string.recording_near_end_hint, remainingSeconds)
                    }
                } else {
                    binding.mainInput.recordIcon.visibility = View.VISIBLE
                    binding.mainInput.recordTime.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        text = context.getString(R.string.recording_hint, elapsedSeconds)
                    }
                }
            }

            override fun onFinish() {
                // Reaching the limit ends the recording as if the finger was released.
                finishRecording()
            }
        }
        countDownTimer?.start()
    }

    fun setAudioPrice(price: Int) {
        Logger2.i("video price: $price")
        audioPrice = price
    }

    fun setVideoPrice(price: Int) {
        Logger2.i("video price: $price")
        videoPrice = price
    }

    fun setVideoCallEntryPrice(priceString: String) {
        Logger2.i("update video call entry price: $priceString")
        videoCallEntryPrice = priceString
    }

    fun setAudioCallEntryPrice(priceString: String) {
        audioCallEntryPrice = priceString
    }

    private var emotionPanel: IMEmotionView? = null

    fun setEmotionPanel(emotionView: IMEmotionView) {
        emotionPanel = emotionView
    }

    fun updateRecordState(state: SocialListFragment) {
        when (state) {
            SocialListFragment.START -> {
                binding.mainInput.voiceHint.text = "手指上滑，取消语音"
                binding.mainInput.recordingPanel.visibility = View.VISIBLE
            }

            SocialListFragment.RECORDING -> {
                // The absolute value is used, so a slide in either direction counts. For example,
                // with a threshold of 400, an offset of -450 marks the recording cancelled.
                if (abs(slideOffset) > cancelThreshold) {
                    binding.mainInput.voiceHint.text = "手指松开，取消发送"
                    cancelled = true
                } else {
                    binding.mainInput.voiceHint.text = "手指上滑，取消语音"
                    cancelled = false
                }
            }

            SocialListFragment.END -> {
                binding.mainInput.voiceHint.text = context.getString(R.string.voice_hint)
                binding.mainInput.recordingPanel.visibility = View.GONE
                binding.mainInput.recordTime.text = ""
            }
        }
    }

    // counts recorded seconds and stops the recording once the limit is passed
    fun updateRecordTime() {
        // Shares elapsedSeconds with the timer ticks. On the call that raises it to 9, the meter
        // runnable is removed by token and the recording is finished.
        if (++elapsedSeconds > 8) {
            Logger2.d("beyond max duration")
            ToastUtil.showShortToast("过长")
            handler.removeCallbacksAndMessages(meterRunnable)
            finishRecording()
            return
        }
        binding.mainInput.recordTime.text = elapsedSeconds.toString()
    }

    fun startRecording() {
        // The flag is set first so that a later finishRecording is not ignored. The UI and
        // recorder start before the timer.
        recording = true
        inputListener?.onRecordStart()
        updateRecordState(SocialListFragment.START)
        voiceRecorder.startRecord()
        startTimer()
    }

    fun onRecording() {
        updateRecordState(SocialListFragment.RECORDING)
    }

    fun finishRecording() {
        if (!recording) return
        recording = false
        updateRecordState(SocialListFragment.END)
        voiceRecorder.stopRecord()
        val duration = voiceRecorder.duration()
        // A too-short duration is checked before cancellation, so a short cancelled clip shows the
        // short-recording toast. Only the success branch reports the file, and only if its path is
        // non-null.
        when {
            duration < 1 -> {
                ToastUtil.showShortToast("录音过短，请重试")
                discardRecording()
            }
            cancelled -> {
                ToastUtil.showShortToast("已取消")
                discardRecording()
            }
            else -> {
                Logger2.i("录制成功")
                voiceRecorder.filePath()?.let {
                    inputListener?.onVoiceRecorded(it, duration)
                }
            }
        }
        // Resetting the counter and stopping the timer after any outcome lets the next press start
        // from zero.
        elapsedSeconds = 0
        cancelTimer()
    }

    fun cancelRecording() {
        // Unlike finishRecording, this ignores the recording flag. It neither reports nor deletes
        // the file; it only stops recording and resets the counter and timer.
        recording = false
        updateRecordState(SocialListFragment.END)
        voiceRecorder.stopRecord()
        elapsedSeconds = 0
        cancelTimer()
    }

    fun discardRecording() {
        // Deletes the recorded file through the recorder, which finishRecording uses for short or
        // cancelled clips.
        voiceRecorder.deleteRecord()
    }

    /** Shows (or hides) that a recorded voice is uploading. */
    fun showLoading(show: Boolean) {
        binding.mainInput.uploadLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The voice's upload ended: its progress goes (upload callbacks come on the uploader's thread). */
    fun clearUploading() {
        // post queues the change on the view's UI thread message queue.
        post { showLoading(false) }
    }

    fun showRecordHint() {
        // Shows or hides the whole text/voice switcher, not just the hint.
        binding.mainInput.inputSwitcher.visibility = View.VISIBLE
    }

    fun hideRecordHint() {
        binding.mainInput.inputSwitcher.visibility = View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A null token removes every pending callback on this handler, including the popup dismiss
        // and the meter runnable. The CountDownTimer is separate and is stopped only by
        // cancelTimer.
        handler.removeCallbacksAndMessages(null)
    }
}
