/*
 * Implements a chat-room input bar that pairs a text box and its @-mention handling with a
 * hold-to-talk voice recorder, and passes results out through an OnIMInputListener. Touches on the
 * record area drive startVoice, onRecording and then finishVoice or cancelVoice. Each of these
 * updates the hint panel through updateVoiceState, starts or stops the recorder, and controls a
 * 60-second CountDownTimer whose finish forces finishVoice. Mention state is set by mentionUser,
 * read by the delete-key handler and by sendMessage, and cleared by resetMention after every send
 * attempt. Until setIMInputListener is called, sends, recordings and button taps reach no host.
 */
package com.welvidor.rongim.widget.input

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvidor.natives.ivp.chatroom.ui.IMEmotionView
import com.welvidor.rongim.R
import com.welvidor.rongim.message.parse.ExtraUserInfo
import com.welvidor.rongim.redpacket.send.RedPacketActivity
import databinding.ChatRoomInputBinding
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import listener.OnIMInputListener
import chat.SocialListFragment
import app.core.DensityUtils
import app.core.Logger2
import core.SocialStateActionListener
import app.core.StorageUtils
import app.core.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class ChatRoomInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ChatRoomInputBinding
    private lateinit var ivEmotion: ImageView
    private lateinit var editText: EditText
    private var imInputListener: OnIMInputListener? = null
    /**
     * Rewritten on every ACTION_MOVE by updateVoiceState and read by finishVoice to decide whether
     * the recording is discarded.
     */
    private var recordCancelled = false
    /**
     * Holds whole seconds recorded so far. It is incremented by the countdown ticks (and by
     * updateRecordTick) and set back to 0 when a recording finishes or is cancelled.
     */
    private var recordSeconds = 0
    private var countDownTimer: CountDownTimer? = null
    private var mentionActive = false
    private var touchStartY = 0
    private var touchOffsetY = 0
    private var emotionView: IMEmotionView? = null
    private var voiceRecorder = SocialStateActionListener(context, "im_temp_voice")
    /**
     * A vertical swipe longer than a fifth of the screen height cancels the recording; for
     * example, on a 2000 px tall screen that is 400 px.
     */
    private val maxSwipeDistance = DensityUtils.getScreenHeight(context) / 5
    private var voiceMode = true
    private val handler = Handler()
    private val amplitudePoller = AmplitudePoller(context, this)
    private val maxDuration = 60
    /**
     * Holds the exact text inserted by mentionUser, including its trailing space. Deletion and
     * send-time stripping match against this string.
     */
    private var mentionPrefix = ""
    private var senderUserId = "0"
    private var senderNickname = ""

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so voiceRecorder,
     * handler and the other fields above already exist when initView runs.
     */
    init {
        initView()
    }

    fun setIMInputListener(onIMInputListener: OnIMInputListener) {
        imInputListener = onIMInputListener
    }

    /** 读取输入框光标是否在@词尾 */
    fun isCursorAtMention(): Boolean {
        val selectionStart = editText.selectionStart
        if (selectionStart != editText.selectionEnd) {
            return false
        }
        val inputContent = editText.text.toString()
        if (!inputContent.contains(mentionPrefix)) {
            return false
        }
        // The end index is measured from the first occurrence of the prefix. With prefix "@Ann "
        // and text "hi @Ann x", indexOf is 3 and the end is 8, so this returns true only when the
        // cursor sits at 8 and a mention is active.
        val mentionEndIndex = inputContent.indexOf(mentionPrefix) + mentionPrefix.length
        return mentionActive && editText.selectionEnd == mentionEndIndex
    }

    fun removeMention(mention: CharSequence?) {
        if (mention.isNullOrEmpty()) {
            return
        }
        // Only the first occurrence is deleted. If the text does not contain the mention, it is
        // left unchanged.
        if (editText.text.contains(mention)) {
            val mentionIndex = editText.text.indexOf(mention.toString())
            editText.text.delete(mentionIndex, mentionIndex + mention.length)
        }
    }

    fun resetMention() {
        mentionActive = false
        mentionPrefix = ""
        senderUserId = "0"
        senderNickname = ""
    }

    fun insertText(text: CharSequence?) {
        // Inserts at selectionStart. When a range is selected, the selection is kept and the text
        // goes in before it.
        val currentCursorIndex = editText.selectionStart
        editText.text.insert(currentCursorIndex, text)
    }

    fun mentionUser(senderInfo: ExtraUserInfo) {
        // Only one mention is allowed at a time. Further calls are ignored until resetMention
        // clears the flag.
        if (mentionActive) {
            return
        }
        mentionActive = true
        senderNickname = senderInfo.nickname ?: ""
        mentionPrefix = "@$senderNickname "
        senderUserId = senderInfo.userId
        // switchInputMode(false) makes the edit box visible before the keyboard is shown and the
        // prefix is inserted at the cursor.
        switchInputMode(false)
        KeyboardUtil.showKeyboard(getEdit())
        insertText(mentionPrefix)
    }

    fun cancelVoice() {
        updateVoiceState(SocialListFragment.END)
        // The recording is stopped but its file is not deleted here; only discardVoice removes it.
        voiceRecorder.stop()
        recordSeconds = 0
        cancelCountDown()
        onVoiceStateChanged(false)
    }

    fun onRecording() {
        updateVoiceState(SocialListFragment.RECORDING)
    }

    fun startVoice() {
        imInputListener?.onStartRecord()
        updateVoiceState(SocialListFragment.START)
        voiceRecorder.start()
        startCountDown()
        onVoiceStateChanged(true)
    }

    fun finishVoice() {
        updateVoiceState(SocialListFragment.END)
        // The recorder is stopped before getDuration is read, so the duration covers the completed
        // take.
        voiceRecorder.stop()
        val duration = voiceRecorder.getDuration()
        // A take under one unit of duration is discarded first. The swipe-cancel flag is only
        // checked after that, and only a take that passes both checks is handed to the listener.
        if (duration < 1) {
            ToastUtil.showShortToast("录音过短，请重试")
            discardVoice()
        } else if (recordCancelled) {
            ToastUtil.showShortToast("已取消")
            discardVoice()
        } else {
            Logger2.info("录制成功")
            val voiceFile = voiceRecorder.getFilePath()
            voiceFile?.let {
                imInputListener?.onVoiceRecorded(voiceFile, duration)
            }
        }
        recordSeconds = 0
        cancelCountDown()
        onVoiceStateChanged(false)
    }

    fun switchInputMode(toTextMode: Boolean) {
        // Passing false hides voiceHint, shows the edit box, selects switcher child 0 and sets
        // voiceMode to true; passing true does the opposite.
        voiceMode = !toTextMode
        binding.mainInput.imInputEdit.visibility = if (toTextMode) GONE else VISIBLE
        binding.mainInput.voiceHint.visibility = if (toTextMode) VISIBLE else GONE
        if (toTextMode) {
            binding.mainInput.inputSwitcher.displayedChild = 1
        } else {
            binding.mainInput.inputSwitcher.displayedChild = 0
        }
    }

    fun discardVoice() {
        voiceRecorder.deleteFile()
    }

    fun sendMessage() {
        // This checks whether the mention is the last thing in the trimmed text. For "hi @Ann "
        // with prefix "@Ann ", the trimmed length is 7, 7 - 4 = 3, and lastIndexOf is 3, so the
        // prefix is stripped and "hi" is sent. For "@Ann hello" the indices differ (6 vs 0), so
        // the prefix is kept.
        val isMentionEndWithInput = if (editText.text.contains(mentionPrefix)) {
            val mentionStartIndex = editText.text.lastIndexOf(mentionPrefix)
            val normallyMentionEndInputIndex =
                editText.text.trim().length - (mentionPrefix.length - 1)
            mentionStartIndex == normallyMentionEndInputIndex
        } else {
            false
        }
        val content = if (isMentionEndWithInput) {
            editText.text.toString().replace(mentionPrefix, "").trim()
        } else {
            editText.text.toString().trim()
        }
        // An empty result, such as a message that is only the mention, shows a toast and keeps the
        // text. resetMention still runs below.
        if (content.isEmpty()) {
            ToastUtil.showResToast(R.string.imi_const_tip_talk_msg_notempty)
        } else {
            imInputListener?.onSendText(content, senderUserId, senderNickname)
            editText.setText("")
        }
        resetMention()
    }

    fun startCountDown() {
        // Counts down from 60 s and ticks every second; onFinish force-finishes the recording when
        // the limit is reached.
        countDownTimer = object : CountDownTimer(maxDuration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 首次回调在开始时立即触发，跳过
                if (millisUntilFinished > (maxDuration - 1) * 1000) {
                    return
                }
                recordSeconds++
                val leftSeconds = maxDuration - recordSeconds
                // From recordSeconds 55 onward (5 or fewer seconds left), the icon is hidden and
                // the smaller remaining-time hint replaces the elapsed-seconds text.
                if (leftSeconds <= 5) {
                    binding.mainInput.recordIcon.visibility = GONE
                    binding.mainInput.recordTime.run {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = context.getString(R.string.recording_near_end_hint, leftSeconds)
                    }
                } else {
                    binding.mainInput.recordIcon.visibility = VISIBLE
                    binding.mainInput.recordTime.run {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        text = context.getString(R.string.recording_hint, recordSeconds)
                    }
                }
            }

            override fun onFinish() {
                finishVoice()
            }
        }
        countDownTimer?.start()
    }

    fun initView() {
        binding = ChatRoomInputBinding.inflate(LayoutInflater.from(context), this, true)
        ivEmotion = binding.imInputEmoji
        editText = binding.mainInput.imInputEdit
        initClickEvent()
        // An IME send action is routed to sendMessage through position.
        editText.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener position(v, actionId, event)
        }
        editText.setOnKeyListener { v, keyCode, event ->
            return@setOnKeyListener onEditKey(v, keyCode, event)
        }
    }

    fun updateVoiceState(state: SocialListFragment) {
        when (state) {
            SocialListFragment.START -> {
                binding.mainInput.voiceHint.text = "手指上滑，取消语音"
                binding.mainInput.recordingPanel.visibility = VISIBLE
            }

            SocialListFragment.RECORDING -> {
                // The absolute offset is used, so a swipe beyond the threshold in either direction
                // counts as cancel. Moving back within it clears the cancel flag again.
                if (abs(touchOffsetY) > maxSwipeDistance) {
                    binding.mainInput.voiceHint.text = "手指松开，取消发送"
                    recordCancelled = true
                } else {
                    binding.mainInput.voiceHint.text = "手指上滑，取消语音"
                    recordCancelled = false
                }
            }

            SocialListFragment.END -> {
                binding.mainInput.voiceHint.text = context.getString(R.string.voice_hint)
                binding.mainInput.recordingPanel.visibility = GONE
                binding.mainInput.recordTime.text = ""
            }

            else -> {}
        }
    }

    fun updateRecordTick() {
        recordSeconds++
        if (recordSeconds > 8) {
            Logger2.debug("beyond max duration")
            ToastUtil.showShortToast("过长")
            handler.removeCallbacksAndMessages(amplitudePoller)
            finishVoice()
            return
        }
        binding.mainInput.recordTime.text = recordSeconds.toString()
    }

    fun setEmotionView(emotionView: IMEmotionView) {
        this.emotionView = emotionView
    }

    fun onVoiceStateChanged(recording: Boolean) {}

    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    fun getEdit(): EditText {
        return editText
    }

    fun getEmotionView(): ImageView {
        return ivEmotion
    }

    private fun onPlusClick(view: View) {
        imInputListener?.onPlus()
    }

    private fun onTextSwitchClick(view: View) {
        switchInputMode(false)
    }

    private fun onSendClick(view: View) {
        sendMessage()
    }

    private fun onRecordTouch(view: View, event: MotionEvent): Boolean {
        // While voiceMode is true, or no recording file path is available, the touch goes to the
        // layout's own handling and no recording starts. True is still returned, so the gesture
        // stays with this listener.
        if (voiceMode) {
            super.onTouchEvent(event)
        } else if (voiceRecorder.getFilePath() == null) {
            // When the file path is null, a toast is shown only if storage is short; otherwise
            // only an error is logged.
            if (!StorageUtils.hasEnoughStorage(context)) {
                ToastUtil.showShortToast("存储空间不足")
            } else {
                Logger2.error("cache dir null")
            }
            super.onTouchEvent(event)
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The starting Y is kept so later ACTION_MOVE events can compute touchOffsetY
                    // for the swipe-to-cancel check.
                    touchStartY = event.y.toInt()
                    startVoice()
                }

                MotionEvent.ACTION_MOVE -> {
                    touchOffsetY = event.y.toInt() - touchStartY
                    onRecording()
                }

                MotionEvent.ACTION_UP -> {
                    finishVoice()
                }

                MotionEvent.ACTION_CANCEL -> {
                    cancelVoice()
                }
            }
        }
        return true
    }

    private fun onRedPacketClick(view: View) {
        RedPacketActivity.start(context)
    }

    private fun onAlbumClick(view: View) {
        imInputListener?.onAlbum()
    }

    private fun position(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_SEND is consumed. Other editor actions return false and keep their
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage()
            return true
        }
        return false
    }

    private fun onEditKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Pressing delete right after the mention removes the whole prefix at once and
            // consumes the key, so the editor does not also delete a character.
            if (isCursorAtMention()) {
                removeMention(mentionPrefix)
                resetMention()
                return true
            }
            // Once the user has deleted the prefix some other way, the stored sender ID and
            // nickname are dropped so the next send is not attributed to the mention.
            if (!editText.text.contains(mentionPrefix)) {
                resetMention()
            }
        }
        return false
    }

    // 每秒检测一次录音音量
    private class AmplitudePoller(
        private val context: Context,
        private val view: ChatRoomInputView
    ) : Runnable {
        override fun run() {
            // The cast allows a null context but fails at runtime if the view's context is some
            // other non-Activity Context.
            val activity = context as Activity?
            val ratio = view.voiceRecorder.getMediaRecorder()?.maxAmplitude ?: 0
            Logger2.info("ratio: $ratio")
            // The tick only advances when the recorder reports an amplitude above 1, so silent
            // periods are not counted.
            if (ratio > 1) {
                activity?.runOnUiThread {
                    view.updateRecordTick()
                }
            }
            // The poller reschedules itself every second on the view's handler, so it keeps
            // running until its callbacks are removed from that handler.
            view.handler.postDelayed(this, 1000L)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initClickEvent() {
        binding.mainInput.imInputPlus.setOnClickListener(this::onPlusClick)
        binding.mainInput.imInputKeyboard.setOnClickListener(this::onTextSwitchClick)
        binding.mainInput.imInputSend.setOnClickListener(this::onSendClick)
        binding.mainInput.voiceRecordArea.setOnTouchListener(this::onRecordTouch)
        binding.imInputRedPacket.setOnClickListener(this::onRedPacketClick)
        binding.imInputAlbum.setOnClickListener(this::onAlbumClick)
        binding.imInputMember.setOnClickListener(this::navigateToMember)
    }

    private fun navigateToMember(view: View) {
        ARouter.getInstance().build("/app/activity/member").navigation()
    }
}
