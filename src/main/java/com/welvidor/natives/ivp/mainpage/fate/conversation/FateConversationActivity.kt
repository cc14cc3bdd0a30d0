/*
 * Runs the fate conversation screen: it shows the message list and header that a view model
 * publishes, sends typed text and recorded voice messages, plays voice messages, and, when the
 * conversation's logState is 1, swaps the input area for an entry to the normal conversation
 * screen. onCreate registers for EventBus, observes the view model's LiveData, builds the list and
 * then asks for the conversation; pushed fate events are forwarded to the view model. A voice
 * message goes from the hold button's touch events into startRecording, through a 60-second
 * countdown into finishRecording, then to the view model; when credentialLiveData emits, the
 * stored audioPath is uploaded and the resulting URL is handed back. Playback shares one
 * MediaPlayer, with playingPosition and playingAnimation tracking the voice item that is playing.
 */
package com.welvidor.natives.ivp.mainpage.fate.conversation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import lq.FateConversationActivityBase as BaseActivity
import app.conversation.DefaultConversationListener
import app.core.ClickUtils
import app.core.DensityUtils
import app.core.Logger2
import app.core.RecorderUtil
import app.core.StorageUtils
import app.core.ToastUtil
import app.core2.IMUserMapper
import app.databinding2.ActivityFateConversationBinding
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil as PanelSwitchHelper
import app.record.RecordState
import app.statusbar.StatusBarUtil
import app.ivp.UserSession
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardStateObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.api.model.FateConversationBean
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.activity.ImageDisplayActivity
import com.welvidor.rongim.conversation.ConversationActivity
import com.welvidor.rongim.message.event.FateMessageEvent
import cos.storage.CosUploader
import dagger.hilt.android.AndroidEntryPoint
import fate.card.FateCardDialogFragment
import fatecard.FateCardDialogs as RechargeHint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 缘分会话页面。
 *
 * 该页面承载缘分入口的真实会话内容，负责接收缘分消息推送、渲染历史消息、处理文本和语音发送，
 * 并在结缘后跳转到普通会话。
 */
@AndroidEntryPoint
class FateConversationActivity : BaseActivity() {
    /**
     * Hilt fills this during super.onCreate, which runs before anything reads the lazy viewModel
     * below.
     */
    @Inject
    lateinit var fateConversationVMFactory: FateConversationViewModel.Factory

    private val viewModel: FateConversationViewModel by viewModels {
        // Passing intent.extras as default arguments puts the "logId" and "has_unread" extras from
        // launch into the SavedStateHandle that the view model receives.
        object : AbstractSavedStateViewModelFactory(this, intent.extras) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle,
            ): T {
                // key and modelClass are ignored, so this factory can only produce
                // FateConversationViewModel.
                @Suppress("UNCHECKED_CAST")
                return fateConversationVMFactory.create(handle) as T
            }
        }
    }

    // 当前会话信息
    private var fateConversationBean: FateConversationBean? = null

    // 用于dataBinding中的view，避免反复findViewById
    private lateinit var binding: ActivityFateConversationBinding

    // 声音录制工作类
    private lateinit var recorderUtil: RecorderUtil

    // 录音上滑取消的阈值(y坐标)
    private var dragThreshold = 0

    // 录音是否取消
    private var recordCancelled = false

    // 消息列表adapter
    private lateinit var messageAdapter: FateMessageAdapter

    // 录音计时
    private var recordCount = 0

    // 录音和键盘输入切换
    private var voiceMode = true

    // 录音按下时的Y坐标
    private var touchStartY = 0

    // 录音的Y轴偏移量
    private var touchOffsetY = 0

    // cos上传工具
    private var uploader: CosUploader? = null

    // 录音时长
    private var recordDuration = 0

    // 音频播放器
    private var mediaPlayer: MediaPlayer? = null

    // 正在播放的动画
    private var playingAnimation: AnimationDrawable? = null

    // 待播放的动画
    private var pendingAnimation: AnimationDrawable? = null

    // 正在播放语音的position
    private var playingPosition = -1

    // 录音文件路径
    private var audioPath = ""

    // cos上传baseUrl
    private var baseUrl = ""
    /**
     * Main-thread handler that amplitudeRunnable reposts itself on every second.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 默认60秒
    private val time = 60
    /**
     * Non-null only while a recording countdown runs; ACTION_UP checks it to know whether a
     * recording is in progress.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun beforeOnCreate() {
        unLightStatusBar()
    }

    /**
     * 初始化页面：注册事件总线、订阅数据、初始化视图并加载会话。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; while registered, onReceiveFateMessage gets
        // events on the main thread.
        EventBus.getDefault().register(this)
        setupRechargeFunctions()
        // The observer lambdas use messageAdapter, which initView creates next; LiveData only
        // delivers once the lifecycle is started, so it is ready by the first delivery.
        observeViewModel()
        initView()
        // Called last, so the observers and the list already exist when data arrives.
        viewModel.loadConversation()
    }

    /**
     * 按当前布局绑定 DataBinding 页面视图。
     */
    override fun setContentViewByDataBinding() {
        super.setContentViewByDataBinding()
        // Inflates the binding that every other method reads through the lateinit binding field.
        binding = ActivityFateConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * 注册的事件总线，在销毁的时候反注册
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Frees the shared player; playVoice creates a new one if it is called again.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 页面退到后台时收起键盘，避免返回或跳转时输入法状态残留。
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * 接收 IM SDK 通过 EventBus 投递的缘分消息事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFateMessage(event: FateMessageEvent) {
        Logger2.info("IMFateMessage event received on FateConversationActivity")
        // Only forwards the payload; the list changes when the view model publishes through its
        // LiveData.
        viewModel.onFateMessage(event.fateMessage)
    }

    private fun observeViewModel() {
        viewModel.fateConversationLiveData.observe(this) { conversation ->
            fateConversationBean = conversation
            bindConversationInfo(conversation)
            // logState 1 is treated as already matched: the input is hidden and the normal
            // conversation entry is shown.
            setInputVisibility(conversation.logState == 1, conversation)
        }
        viewModel.messageListLiveData.observe(this) { data ->
            messageAdapter.setData(data)
            // The 100 ms delay gives the adapter time to lay out the new data before scrolling;
            // lifecycleScope cancels the wait if the screen is destroyed.
            lifecycleScope.launch {
                delay(100)
                scrollToLatestPosition()
            }
        }
        viewModel.newMessageLiveData.observe(this) { imFateMessage ->
            messageAdapter.addMessage(0, imFateMessage)
            scrollToLatestPosition()
        }
        viewModel.credentialLiveData.observe(this) { credential ->
            baseUrl = credential.baseUrl!!
            // uploader stays null until the first recording finishes, so credentials arriving
            // before that are only stored and nothing is uploaded.
            uploader?.let {
                it.initService(credential)
                uploadRecordedAudio(it, credential.bucketName!!)
            }
        }

        viewModel.showFateCardEvent.observe(this) {
            // The dialog's action opens FateCardDialogFragment on top of it.
            if (it.getContentIfNotHandled() == true) {
                RechargeHint.show(this, "该用户招呼回复的消息过多，需开通寻缘卡才能回复。") {
                    val dialog = FateCardDialogFragment.newInstance()
                    dialog.show(supportFragmentManager, null)
                }
            }
        }

        viewModel.showRechargeEvent.observe(this) {
            if (it.getContentIfNotHandled() == true) {
                // Calling setInputVisibility with true hides the input area and shows the normal
                // conversation entry for the current conversation; nothing happens if no
                // conversation has arrived yet.
                fateConversationBean?.let {
                    setInputVisibility(true, it)
                }
            }
        }
    }

    /**
     * 按需创建 COS 上传工具
     */
    private fun ensureUploader() {
        // Created once and reused for every later recording of this screen.
        if (uploader == null) {
            uploader = CosUploader(this, UserSession.userId)
        }
    }

    private fun initView() {
        setupToolbar()
        setupMessageList()
    }

    /**
     * 初始化状态栏和标题栏。
     */
    private fun setupToolbar() {
        StatusBarUtil.setTransparent(this)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.fate_dark))
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
    }

    /**
     * 绑定键盘与面板切换，并监听键盘展开状态。
     */
    private fun setupKeyboardPanel() {
        // Runs on each conversation update whose logState is not 1, because setInputVisibility
        // calls it every time.
        KeyboardUtils.attach(this, binding.keyboardPanel, null)
        PanelSwitchHelper.attach(
            binding.keyboardPanel,
            null,
            binding.inputLayout.imInputEdit,
            ::onPanelSwitched,
        )
        // Keyboard open and close events go to onKeyboardStateChanged.
        KeyboardStateObserver.setEventListener(this, ::onKeyboardStateChanged)
    }

    /**
     * 初始化录音工具和输入区的点击、触摸事件。
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupInputListeners() {
        // The recorder must exist before any touch on the hold button, since onVoiceTouch reads it
        // immediately.
        recorderUtil = RecorderUtil(this, "im_temp_voice")
        // The cancel threshold is one fifth of the screen width, applied to vertical drag; on a
        // 1080 px wide screen it is 216 px.
        dragThreshold = DensityUtils.screenWidth(this) / 5

        binding.inputLayout.voiceButton.setOnClickListener(::onVoiceClick)
        binding.inputLayout.inputToggleButton.setOnClickListener(::onInputClick)
        binding.inputLayout.sendButton.setOnClickListener(::onSendClick)
        // The listener returns whatever onVoiceTouch returns, which is always true, so the hold
        // button consumes every touch.
        binding.inputLayout.holdToVoiceButton.setOnTouchListener { view, event ->
            onVoiceTouch(view, event)
        }
    }

    /**
     * 初始化聊天消息列表和点击事件回调。
     */
    private fun setupMessageList() {
        messageAdapter =
            FateMessageAdapter().apply {
                // Tapping a message only hides the keyboard.
                setOnItemClick(::onChatAreaTouch)
                setListener(
                    object : DefaultConversationListener() {
                        override fun onImageClick(
                            imageUrl: String,
                            width: Int,
                            height: Int,
                            imageView: ImageView,
                        ) {
                            val intent =
                                Intent(this@FateConversationActivity, ImageDisplayActivity::class.java)
                            intent.putExtra("photo", imageUrl)
                            intent.putExtra("width", width)
                            intent.putExtra("height", height)
                            // The tapped thumbnail is the shared element, under the transition
                            // name "transition_name", for the image viewer's enter animation.
                            val options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    this@FateConversationActivity,
                                    imageView,
                                    "transition_name",
                                )
                            ContextCompat.startActivity(
                                this@FateConversationActivity,
                                intent,
                                options.toBundle(),
                            )
                        }

                        /**
                         * 启动视频播放 Activity。
                         */
                        override fun onVideoClick(url: String) {
                            // Opens the video player route with request code 1000, passing the URL
                            // and asking it to count duration.
                            ARouter
                                .getInstance()
                                .build("/sdk/activity/video_play")
                                .withString("video_url", url)
                                .withBoolean("count_duration", true)
                                .navigation(this@FateConversationActivity, 1000)
                        }

                        /**
                         * 播放或停止语音消息。
                         */
                        override fun onAudioClick(audioUrl: String, iconFrame: ImageView, position: Int) {
                            // The item's icon background must be an AnimationDrawable; any other
                            // background throws here.
                            val animation = iconFrame.background as AnimationDrawable
                            pendingAnimation = animation
                            // The previous item's animation is always stopped and reset to its
                            // first frame before the new tap is handled.
                            playingAnimation?.let {
                                it.stop()
                                it.selectDrawable(0)
                            }

                            // A second tap on the playing item stops it; for example, with item 3
                            // playing, tapping 3 stops playback and resets playingPosition to -1.
                            if (position == playingPosition) {
                                stopPlayback(animation)
                                playingPosition = -1
                                playingAnimation = null
                                return
                            }

                            // Tapping another item, such as 5 while 3 plays, restarts the shared
                            // player with the new URL and makes 5 the current item.
                            playVoice(audioUrl, animation)
                            playingPosition = position
                            playingAnimation = animation
                        }
                    },
                )
            }
        binding.messageList.adapter = messageAdapter
    }

    /**
     * 点击会话区域时收起键盘。
     */
    private fun onChatAreaTouch(view: View, position: Int) {
        hideKeyboard()
    }

    /**
     * 退出当前页面。
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 切换到语音输入。
     */
    private fun onVoiceClick(view: View) {
        checkAudioPermission {
            setInputMode(true)
        }
    }

    /**
     * 切换到键盘输入。
     */
    private fun onInputClick(view: View) {
        setInputMode(false)
    }

    /**
     * 发送文本消息。
     */
    private fun onSendClick(view: View) {
        sendTextMessage()
    }

    /**
     * 处理按住说话区域的触摸事件。
     */
    private fun onVoiceTouch(view: View, event: MotionEvent): Boolean {
        // voiceMode holds the inverse of the chosen mode; it starts true, so nothing is recorded
        // until onVoiceClick switches to voice input.
        if (voiceMode) {
            super.onTouchEvent(event)
            return true
        }

        // A null path means the recorder has nowhere to write; storage is checked only to pick the
        // message shown or logged.
        val outputFilePath = recorderUtil.currentAudioPath()
        if (outputFilePath == null) {
            if (!StorageUtils.hasEnoughSpace(context)) {
                ToastUtil.showShortToast("存储空间不足")
            } else {
                Logger2.error("cache dir null")
            }
            super.onTouchEvent(event)
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The start Y is relative to the button; later moves are measured from it.
                touchStartY = event.y.toInt()
                startRecording()
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving from y 400 to y 150 gives an offset of -250; with a threshold of
                // 216 this marks the recording as cancelled.
                touchOffsetY = event.y.toInt() - touchStartY
                onRecordingMove()
            }
            // If the countdown already ran out, finishRecording has run and cleared the timer, so
            // a late release does nothing.
            MotionEvent.ACTION_UP -> if (countDownTimer != null) finishRecording()
            // A system cancel stops the recorder and timer without the length and cancel checks of
            // finishRecording.
            MotionEvent.ACTION_CANCEL -> cancelRecording()
        }
        return true
    }

    /**
     * 面板切换回调，仅记录日志。
     */
    private fun onPanelSwitched(panelView: View?, isSwitchedToPanel: Boolean) {
        Logger2.info("switchToPanel: $isSwitchedToPanel")
    }

    /**
     * 键盘展开时将消息列表滚动到最新位置
     */
    private fun onKeyboardStateChanged(isOpen: Boolean) {
        Logger2.info("keyboard isOpen: $isOpen")
        if (isOpen) {
            scrollToLatestPosition()
        }
    }

    /**
     * 根据会话状态决定展示普通会话入口还是输入区。
     */
    private fun setInputVisibility(isLogged: Boolean, conversation: FateConversationBean) {
        // The input area and the normal conversation entry are always opposite in visibility.
        binding.inputLayout.root.visibility = if (isLogged) View.GONE else View.VISIBLE
        binding.navNormalConversation.visibility = if (isLogged) View.VISIBLE else View.GONE
        if (isLogged) {
            hideKeyboard()
            binding.navNormalConversation.setOnClickListener {
                // noFastClick guards against opening the normal conversation twice from quick
                // taps.
                ClickUtils.noFastClick(it) {
                    ConversationActivity.launch(this, IMUserMapper.fromFateConversation(conversation))
                }
            }
        } else {
            setupKeyboardPanel()
            setupInputListeners()
        }
    }

    /**
     * 从文本输入框读取内容并完成本地发送。
     */
    private fun sendTextMessage() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected.
        val text = binding.inputLayout.imInputEdit.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtil.showResToast(R.string.imi_const_tip_talk_msg_notempty)
            return
        }
        viewModel.sendText(text)
        // The field is cleared only after the text is handed to the view model.
        binding.inputLayout.imInputEdit.setText("")
    }

    /**
     * 停止录音并取消计时。
     */
    private fun cancelRecording() {
        setRecordState(RecordState.END)
        recorderUtil.stopRecording()
        // Resets the elapsed-second count that the countdown's hint uses.
        recordCount = 0
        cancelTimer()
    }

    /**
     * 开始录制新的语音消息。
     */
    private fun startRecording() {
        // Any playing voice message is stopped so playback is not recorded.
        mediaPlayer?.let {
            if (it.isPlaying) {
                stopPlayback(playingAnimation)
            }
        }
        setRecordState(RecordState.START)
        recorderUtil.startRecording()
        startCountDown()
    }

    /**
     * 结束录音并在符合条件时触发上传。
     */
    private fun finishRecording() {
        setRecordState(RecordState.END)
        recorderUtil.stopRecording()

        // Integer division drops the remainder: 1500 ms gives 1 second and is sent, while 900 ms
        // gives 0 and is rejected as too short.
        val durationSeconds = recorderUtil.recordDurationMillis() / 1000
        if (durationSeconds < 1) {
            ToastUtil.showShortToast("录音过短，请重试")
            discardRecording()
        } else if (recordCancelled) {
            ToastUtil.showShortToast("已取消")
            discardRecording()
        } else {
            Logger2.info("录制成功")
            // Path and length are stored in fields; the actual upload waits for the view model's
            // credential, handled in observeViewModel.
            recorderUtil.currentAudioPath()?.let {
                audioPath = it
                recordDuration = durationSeconds.toInt()
                ensureUploader()
                viewModel.uploadRecording()
            }
        }

        // Runs on every branch, so the next recording starts counting from zero with no timer left
        // running.
        recordCount = 0
        cancelTimer()
    }

    /**
     * 手指移动时更新录音提示。
     */
    private fun onRecordingMove() {
        // Each move re-checks the drag distance, so sliding back below the threshold un-cancels
        // the recording.
        setRecordState(RecordState.RECORDING)
    }

    /**
     * 删除当前录音文件。
     */
    private fun discardRecording() {
        recorderUtil.discard()
    }

    /**
     * 更新输入模式对应的 UI 状态。
     */
    private fun setInputMode(isVoiceMode: Boolean) {
        // Stored inverted: choosing voice input sets voiceMode to false, which is what enables
        // recording in onVoiceTouch.
        voiceMode = !isVoiceMode
        binding.inputLayout.imInputEdit.visibility = if (isVoiceMode) View.GONE else View.VISIBLE
        binding.inputLayout.voiceHint.visibility = if (isVoiceMode) View.VISIBLE else View.GONE
        if (isVoiceMode) {
            // Child 1 of the flipper is the voice control; child 0 is the text side.
            binding.inputLayout.voiceInputFlipper.displayedChild = 1
        } else {
            binding.inputLayout.voiceInputFlipper.displayedChild = 0
        }
    }

    /**
     * 绑定会话头信息。
     */
    private fun bindConversationInfo(conversation: FateConversationBean) {
        binding.titleText.apply {
            text = conversation.otherNickName
            // The tag icon is added only when edgeFlag is 1.
            if (conversation.edgeFlag == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fate_conversation_tag, 0)
            }
        }
    }

    private fun startCountDown() {
        // 开始计时
        countDownTimer =
            object : CountDownTimer((1000 * time).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // 跳过第一次回调
                    if (millisUntilFinished > 1000 * (time - 1)) {
                        return
                    }
                    recordCount++
                    // 剩余录制时间不超过5秒的时候
                    if (time - recordCount <= 5) {
                        binding.inputLayout.recordIcon.visibility = View.GONE
                        binding.inputLayout.recordHintText.apply {
                            textSize = 14f
                            text = context.getString(R.string.recording_near_end_hint, time - recordCount)
                        }
                    } else {
                        binding.inputLayout.recordIcon.visibility = View.VISIBLE
                        binding.inputLayout.recordHintText.apply {
                            textSize = 18f
                            text = context.getString(R.string.recording_hint, recordCount)
                        }
                    }
                }

                // After 60 seconds the recording is finished and sent as if the finger were
                // lifted.
                override fun onFinish() {
                    // 时间到了主动停止录音
                    finishRecording()
                }
            }.start()
    }

    private fun playVoice(audioUrl: String, animation: AnimationDrawable) {
        // One player is created lazily and reused for every voice message.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        mediaPlayer?.apply {
            try {
                // reset returns the reused player to its idle state so a new data source can be
                // set.
                reset()
                setDataSource(audioUrl)
                setOnCompletionListener { mp -> onPlaybackCompleted(animation, mp) }
                setOnPreparedListener { mp -> onPlaybackPrepared(animation, mp) }
                setOnInfoListener(::onPlaybackInfo)
                // Preparation is asynchronous; playback and the animation start in
                // onPlaybackPrepared.
                prepareAsync()
            } catch (e: Exception) {
                // A failure while setting up the source is only logged; no error is shown to the
                // user.
                Logger2.error(e.message)
            }
        }
    }

    private fun stopPlayback(animation: AnimationDrawable? = null) {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            // Dropping the completion listener keeps a finished or stopped message from resetting
            // an animation later.
            mediaPlayer!!.setOnCompletionListener(null)
        }
        resetAnimation(animation)
    }

    private fun setRecordState(recordState: RecordState?) {
        when (recordState) {
            RecordState.START -> {
                binding.inputLayout.voiceHint.text = "手指上滑，取消语音"
                binding.inputLayout.recordingOverlay.visibility = View.VISIBLE
            }
            RecordState.RECORDING -> {
                // recordCancelled is set only here and read by finishRecording when the finger
                // lifts.
                if (abs(touchOffsetY) > dragThreshold) {
                    binding.inputLayout.voiceHint.text = "手指松开，取消发送"
                    recordCancelled = true
                } else {
                    binding.inputLayout.voiceHint.text = "手指上滑，取消语音"
                    recordCancelled = false
                }
            }
            RecordState.END -> {
                // END puts back the default hint, hides the recording overlay and clears the
                // countdown text.
                binding.inputLayout.voiceHint.text = context.getString(R.string.voice_hint)
                binding.inputLayout.recordingOverlay.visibility = View.GONE
                binding.inputLayout.recordHintText.text = ""
            }

            else -> {}
        }
    }

    private fun resetAnimation(animation: AnimationDrawable?) {
        animation?.apply {
            // Stopping alone would leave the icon on its current frame; frame 0 is the idle icon.
            stop()
            selectDrawable(0)
        }
    }

    private fun onPlaybackCompleted(animation: AnimationDrawable, mediaPlayer: MediaPlayer) {
        resetAnimation(animation)
    }

    /**
     * The player and the icon animation start together once the source is ready.
     */
    private fun onPlaybackPrepared(animation: AnimationDrawable, mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        animation.start()
    }

    private fun onPlaybackInfo(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        Logger2.info("$what, extra: $extra")
        // Returning false leaves the info event unhandled beyond the log line.
        return false
    }

    /*
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.inputLayout.imInputEdit)
    }

    /**
     * 录音计时任务，超过最大次数（8）时结束录制
     */
    private fun onTimerTick() {
        // Shares recordCount with the countdown, so both add to the same elapsed value.
        recordCount++
        if (recordCount > 8) {
            Logger2.debug("beyond max duration")
            ToastUtil.showShortToast("过长")
            handler.removeCallbacksAndMessages(amplitudeRunnable)
            finishRecording()
        } else {
            binding.inputLayout.recordHintText.text = recordCount.toString()
        }
    }

    private fun uploadRecordedAudio(cosUploader: CosUploader, bucketName: String) {
        cosUploader.uploadFile(
            audioPath,
            bucketName,
            WMMediaType.AUDIO,
            object : CosUploader.UploadCallback {
                /**
                 * 上传成功后发送语音消息
                 */
                override fun onSuccess(accessUrl: String, bucketName: String, cosPath: String) {
                    // Logs both the returned access URL and the URL built from it with the stored
                    // baseUrl.
                    Logger2.error(
                        "upload audio success: $accessUrl, fast url: ${cosUploader.buildAccessUrl(
                            accessUrl,
                            baseUrl,
                        )}",
                    )
                    // The local temp file is deleted only after a successful upload, so it is
                    // still there if the upload fails.
                    recorderUtil.discard() // 上传完成后删除文件
                    // The view model gets the uploaded URL and the whole-second length saved in
                    // finishRecording.
                    viewModel.onAudioUploaded(accessUrl, recordDuration)
                }

                override fun onProgress(progress: Int) {
                }

                override fun onError() {
                    Logger2.error("upload audio failed.")
                    // The callback may arrive off the main thread, so the toast is posted to the
                    // UI thread.
                    runOnUiThread { ToastUtil.showShortToast("上传失败，请重试") }
                }
            },
        )
    }

    private val amplitudeRunnable =
        object : Runnable {
            override fun run() {
                // Reads the recorder's peak amplitude, counts a tick on the UI thread only when it
                // is above 1, and reposts itself every 1000 ms.
                val activity = context as Activity?
                val maxAmplitude = recorderUtil.mediaRecorder?.maxAmplitude ?: 0
                Logger2.info("ratio: $maxAmplitude")
                if (maxAmplitude > 1 && activity != null) {
                    activity.runOnUiThread {
                        onTimerTick()
                    }
                }
                handler.postDelayed(this, 1000)
            }
        }

    private fun cancelTimer() {
        // Nulling the field matters because ACTION_UP treats a non-null timer as a recording in
        // progress.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    private fun scrollToLatestPosition() {
        // The list must use a LinearLayoutManager, or this cast throws.
        val layoutManager = binding.messageList.layoutManager as LinearLayoutManager
        // 新消息插入在列表顶部，滚到位置 0 即最新消息
        layoutManager.scrollToPosition(0)
    }

    companion object {
        /**
         * The two extras become the view model's SavedStateHandle defaults through the factory
         * above.
         */
        fun launch(context: Context, logId: Int, hasUnread: Boolean) {
            val intent = Intent(context, FateConversationActivity::class.java)
            intent.putExtra("logId", logId)
            intent.putExtra("has_unread", hasUnread)
            context.startActivity(intent)
        }
    }
}
