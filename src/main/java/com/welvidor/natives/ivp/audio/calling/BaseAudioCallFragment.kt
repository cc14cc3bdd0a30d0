/*
 * Base class for voice call screens that drives a Zego Express engine and forwards its room,
 * stream, user and state callbacks to abstract hooks that subclasses implement, recording most of
 * them as CallEvent entries in eventLog. A subclass calls initZegoEngine to create the engine with
 * the shared handler, then loginRoomWhenReady to enter the room once its login check passes.
 * Connection, joins and stream starts then arrive through the hooks. startCallTimer counts call
 * seconds and startInsufficientCountdown shows a low-balance countdown; endCall stops both and the
 * login wait. The class also wraps dialogs, microphone and speaker control, gift name lookup and
 * report launching.
 */
package com.welvidor.natives.ivp.audio.calling

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import audiocall.AudioCallUtils
import app.chat.PermissionFragment
import app.core.AppUtils
import app.core.Logger2
import app.poster.CustomAlertDialog
import app.ivp.UserSession
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.widget.AudioLoading
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.report.ReportActivity
import gift.svga.SvgaGiftPlayer
import event.CallEvent
import event.CallEvent.CameraEnabled
import event.CallEvent.Notice
import event.CallEvent.PlayerState
import event.CallEvent.PublisherState
import event.CallEvent.RoomState
import event.CallEvent.StreamUpdate
import event.CallEvent.UserUpdate
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType
import im.zego.zegoexpress.constants.ZegoDeviceType
import im.zego.zegoexpress.constants.ZegoEngineState
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Observable
import androidx.core.text.HtmlCompat
import com.opensource.svgaplayer.SVGAParser as SvgaParser
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

abstract class BaseAudioCallFragment : PermissionFragment() {

    private var heartbeatDisposable: Disposable? = null

    var publishingStream = ""

    var publishCdnUrl = ""

    var peerStreamUrl = ""

    /**
     * Read once when the fragment is constructed; uid copies its uid at that moment and can be
     * changed on its own afterwards.
     */
    val currentUser: User = UserSession.getUser()

    var uid = currentUser.uid

    /**
     * 接通后计时
     */
    private var callTimer: Timer? = null

    /**
     * 接通时间换算成秒后的时间
     */
    var elapsedSeconds = 0

    /**
     * 余额不足倒计时
     */
    private var insufficientTimer: CountDownTimer? = null

    /**
     * 余额不足剩余倒计时时间
     */
    private var remainingSeconds = 0

    /**
     * 语音通话礼物展示动画播放器
     */
    var listener: SvgaGiftPlayer? = null

    /**
     * 呼叫通道是否已接通
     */
    var hasPeerJoined = false

    /**
     * 呼叫是否已超时
     */
    var hasTimedOut = false

    /**
     * 通话是否被对方接听
     */
    var hasAnswered = false

    /**
     * 是否已确认挂断
     */
    var onHold = false

    private var loginDisposable: Disposable? = null

    /**
     * Flipped by toggleMicrophone after each call to the engine.
     */
    var micMuted = true

    /**
     * endCall calls this with the default empty string.
     */
    abstract fun setInviteId(inviteId: String = "")

    abstract fun startHold()

    abstract fun resumeCall()

    abstract fun onRoomConnected()

    abstract fun onUserJoined()

    /**
     * Called with the Zego stream ID each time a played stream reaches PLAYING.
     */
    abstract fun onPlayerStarted(streamId: String?)

    abstract fun onStreamAdded()

    abstract fun onPublishStarted(streamId: String?)

    abstract fun onTokenExpiring(roomId: String?)

    /**
     * Appended from the engine callbacks, the busy dialog and initZegoEngine; this class only adds
     * to it, so it holds the history of the whole call.
     */
    val eventLog = arrayListOf<CallEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before EventBus registration; requireContext does not throw here because the
        // fragment is already attached when onCreate runs.
        initAudioSession()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Both timers are cancelled here as well as in endCall, so a screen closed without endCall
        // does not keep ticking into a destroyed fragment.
        callTimer?.cancel()
        insufficientTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only a subscription that is not yet disposed gets disposed; the log line records its
        // state either way.
        heartbeatDisposable?.let {
            Logger2.i("heartbeat disposable: ${it.isDisposed}")
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * 语音通话动画播放控制
     */
    private fun initAudioSession() {
        val svgaParser = SvgaParser.shareParser()
        svgaParser.init(requireContext())
    }

    suspend fun fetchGiftName(giftDao: SocialGiftDao, giftId: Int): String {
        // Returns an empty string when the DAO finds no gift or the gift has no name, so callers
        // can show the result directly.
        return queryGift(giftDao, giftId)?.giftName.orEmpty()
    }

    private suspend fun queryGift(
        giftDao: SocialGiftDao,
        giftId: Int,
    ) = withContext(Dispatchers.IO) {
        giftDao.queryGift(giftId)
    }

    /**
     * Passed to createEngine in initZegoEngine; most callbacks below log and record a CallEvent,
     * then forward only the relevant state to a subclass hook.
     */
    private val zegoEventHandler = object : IZegoEventHandler() {
        override fun onEngineStateUpdate(state: ZegoEngineState?) {
            super.onEngineStateUpdate(state)
            Logger2.i("Zego engine: $state")
        }

        override fun onLocalDeviceExceptionOccurred(
            exceptionType: ZegoDeviceExceptionType?,
            deviceType: ZegoDeviceType?,
            deviceId: String?
        ) {
            super.onLocalDeviceExceptionOccurred(exceptionType, deviceType, deviceId)
            Logger2.i("exceptionType $exceptionType")
        }

        override fun onPlayerStateUpdate(
            streamID: String?,
            state: ZegoPlayerState?,
            errorCode: Int,
            extendedData: JSONObject?,
        ) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
            Logger2.i("Zego play streamID: $streamID, state: $state, error: $errorCode")
            eventLog.add(PlayerState(streamID, state, errorCode))

            if (state == ZegoPlayerState.PLAYING) {
                onPlayerStarted(streamID)
                eventLog.add(PlayerState(streamID, state, errorCode))
            }
        }

        override fun onPublisherStateUpdate(
            streamID: String?,
            state: ZegoPublisherState?,
            errorCode: Int,
            extendedData: JSONObject?,
        ) {
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
            Logger2.i("Zego publish streamID: $streamID, state: $state, error: $errorCode")
            eventLog.add(PublisherState(streamID, state, errorCode))
            if (state == ZegoPublisherState.PUBLISHING) {
                onPublishStarted(streamID)
            }
        }

        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateUpdate(roomID, state, errorCode, extendedData)
            Logger2.i("Zego room: $state, ${Thread.currentThread().name}")
            eventLog.add(RoomState(roomID, state, errorCode))
            // Other room states, such as connecting or disconnected, are recorded but call no
            // hook.
            if (state == ZegoRoomState.CONNECTED) {
                onRoomConnected()
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
            Logger2.i("Zego stream: $updateType $streamList")
            eventLog.add(StreamUpdate(roomID, updateType, streamList))
            // 增加一个推流
            if (updateType == ZegoUpdateType.ADD) {
                onStreamAdded()
            }
        }

        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainTimeInSecond)
            // The remaining time is dropped; only the room ID reaches the subclass.
            onTokenExpiring(roomID)
        }

        override fun onRoomUserUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            userList: ArrayList<ZegoUser>?
        ) {
            super.onRoomUserUpdate(roomID, updateType, userList)

            eventLog.add(UserUpdate(roomID, updateType, userList))

            // A null list does nothing. The hook runs once per user, so a batch of two added users
            // calls onUserJoined twice, and any removed user ends the host activity.
            userList?.forEach {
                Logger2.i("Zego user: ${it?.userID} $updateType")

                if (updateType == ZegoUpdateType.ADD) {
                    onUserJoined()
                } else if (updateType == ZegoUpdateType.DELETE) {
                    eventLog.add(Notice("${it?.userID} 退出房间"))
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Called every second from startCallTimer, after elapsedSeconds has been incremented; empty by
     * default.
     */
    open fun onCallReady() {}

    fun startCallTimer() {
        callTimer = Timer()
        callTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread. With a delay of 0 the first tick fires at once,
                // so elapsedSeconds reads 1 right after start and about 60 after 59 seconds.
                elapsedSeconds++
                lifecycleScope.launch {
                    onCallReady()
                }
            }
        }, 0, 1000)
    }

    fun showBusyDialog() {
        // The dialog cannot be cancelled, so the only way out is OK, which records a timeout
        // notice and closes the host activity.
        CustomAlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage("对方正忙，暂时无法接通！")
            .setPositiveButton(R.string.imi_common_button_ok) { _, _ ->
                eventLog.add(Notice("呼叫超时(30秒)"))
                activity?.finish()
            }
            .create()
            .show()
    }

    fun showHoldDialog() {
        CustomAlertDialog.Builder(requireContext())
            .setMessage("是否确认挂断？")
            .setPositiveButton(R.string.imi_common_button_ok) { dialog, _ ->
                onHold = true
                startHold()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.imi_common_button_cancel, null)
            .create()
            .show()
    }

    fun hideLoading(loadingView: AudioLoading?) {
        loadingView?.apply {
            stop()
            visibility = View.GONE
        }
    }


    /**
     * 麦克风静音/取消静音
     */
    fun toggleMicrophone(imageView: ImageView) {
        // The icon follows the value before toggling. With micMuted true, its starting value, the
        // closed icon is shown and muteMicrophone(true) is sent, then micMuted becomes false; the
        // next tap shows the opened icon and unmutes.
        if (micMuted) {
            imageView.setImageResource(R.drawable.audio_speaker_closed)
        } else {
            imageView.setImageResource(R.drawable.audio_speaker_opened)
        }
        // Skipped when no engine exists, but the flag still flips.
        zegoEngine?.muteMicrophone(micMuted)
        micMuted = !micMuted
    }


    fun hideInsufficient(layoutView: View?) {
        layoutView?.visibility = View.GONE
        // Cancelling stops further ticks, so remainingSeconds keeps its last value until the next
        // startInsufficientCountdown.
        insufficientTimer?.cancel()
    }

    fun updateCallInfo(callInfo: AudioCallInfo) {
        publishingStream = callInfo.publishingStream
        publishCdnUrl = callInfo.publishCdnUrl
        // A missing peer yields an empty URL rather than null.
        peerStreamUrl = callInfo.peer?.streamUrl ?: ""
        Logger2.i("$uid, publish: $publishingStream, play: $peerStreamUrl")
    }

    fun initZegoEngine(enableCamera: Boolean) {
        val profile = ZegoEngineProfile().apply {
            // Zego 控制台分配的 appID
            appID = 0L
            scenario = ZegoScenario.GENERAL
            application = AppUtils.getApplication()
        }
        // Registers zegoEventHandler, so engine callbacks from here on reach this fragment's
        // hooks.
        ZegoExpressEngine.createEngine(profile, zegoEventHandler).enableCamera(enableCamera)
        eventLog.add(CameraEnabled(true))
    }

    /**
     * Looked up on each access and null until initZegoEngine has created the engine, which is why
     * callers go through ?.
     */
    val zegoEngine: ZegoExpressEngine?
        get() = ZegoExpressEngine.getEngine()

    fun isMatchSuccess(callInfo: AudioCallInfo): Boolean {
        // True only when the signal's actionType equals the numeric value of MATCH_SUCCESS.
        return callInfo.actionType == SignalMessageConverter.AudioType.MATCH_SUCCESS.value
    }

    open fun loginRoomWhenReady(
        isLogin: () -> Boolean,
        loginRoom: () -> Unit
    ) {
        // When already logged in, loginRoom runs at once on the caller's thread and no polling is
        // set up.
        if (isLogin()) {
            loginRoom()
        } else {
            // Polls isLogin every 100 ms and delivers on the main thread. The subscription is
            // disposed right after loginRoom runs, so it runs at most once from here.
            loginDisposable = Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                .timeout(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each tick checks the login again; ticks keep coming until login succeeds or
                    // the 30-second timeout ends the stream.
                    if (isLogin()) {
                        loginRoom()
                        loginDisposable?.dispose()
                    }
                }
        }
    }

    fun startInsufficientCountdown(
        layoutView: View?,
        textView: TextView?,
        remainingTime: Int,
    ) {
        layoutView?.visibility = View.VISIBLE
        // The text shows remainingSeconds, not millisUntilFinished, and any earlier countdown is
        // cancelled first so only one timer updates the view.
        remainingSeconds = remainingTime
        insufficientTimer?.cancel()
        insufficientTimer = object :
            CountDownTimer(remainingTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                Logger2.i("tick: $millisUntilFinished")
                textView?.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.audio_insufficient_hint,
                        remainingSeconds,
                    ),
                    0x3f
                )
                // Decremented after display. Starting from 35, the ticks show 35 down to 31, and
                // the decrement after 31 reaches 30 and calls onCountdownWarning once; a start at
                // 30 or less never calls it.
                remainingSeconds--
                if (remainingSeconds == 30) {
                    onCountdownWarning()
                }
            }

            // The countdown ends without any action; the layout stays visible until
            // hideInsufficient.
            override fun onFinish() {
            }
        }.start()
    }

    open fun onCountdownWarning() {}

    fun openReport(uid: Int) {
        // Opens the report screen for the uid passed in, which can differ from this fragment's own
        // uid field.
        ReportActivity.start(requireContext(), uid)
    }

    /**
     * Ends this side of the call: the call timer, the balance countdown and the wait for the
     * room login stop, and the call's keep-alive is cleared.
     */
    fun endCall() {
        callTimer?.cancel()
        insufficientTimer?.cancel()
        loginDisposable?.dispose()
        // Passes the default empty inviteId.
        setInviteId()
    }

    fun reportCallStatus(status: Int) {
        // Does nothing when no gift player is set; the status is passed as its decimal string, so
        // 2 becomes "2".
        listener?.requeueGift(status.toString())
    }

    /**
     * Does nothing unless the host is an AudioCallingActivity.
     */
    fun refreshCallingActivity() {
        (activity as? AudioCallingActivity)?.refreshCall()
    }

    /**
     * This helper and the ones below do nothing once the fragment is detached, since activity is
     * then null.
     */
    fun stopAudioFocus() {
        activity?.let { AudioCallUtils.abandonAudioFocus(it) }
    }

    fun releaseAudioFocus() {
        activity?.let { AudioCallUtils.abandonAudioFocus(it) }
    }

    /**
     * false turns the speakerphone off, and the method below passes true to turn it on.
     */
    fun setSpeakerModeOff() {
        activity?.let { AudioCallUtils.setSpeakerphoneOn(it, false) }
    }

    fun setSpeakerModeOn() {
        activity?.let { AudioCallUtils.setSpeakerphoneOn(it, true) }
    }
}
