/*
 * Shared base of the video call screen: it injects itself through Hilt as a VideoCallFragment and
 * creates the Zego Express engine once the camera and microphone are granted. It logs into the
 * call's room only when both that grant and a CONNECT_SUCCESS call info have arrived. The event
 * handler logs every engine event and turns room, user, stream and publisher changes into the open
 * hooks a subclass overrides. onDestroy stops the ring, vibration, ticker and countdown; endCall
 * stops only the ticker and countdown.
 */
package call

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.AppUtils
import app.core.Logger2
import app.ivp.UserSession
import app.nortaro.FragmentInjector
import app.nortaro.NortaRoManager
import app.poster.CustomAlertDialog
import app.shared.RoutePaths
import calllog.CallLogEntry
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.User
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.video.VideoCallFragment
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.report.ReportActivity
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import gift.svga.SvgaGiftPlayer
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoDeviceExceptionType
import im.zego.zegoexpress.constants.ZegoDeviceType
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The base of the beauty-filtered (video) call screen: its Hilt injection, the call engine with
 * the camera on, the room of the call (its invite id) once the call is connected, the engine's
 * events handed to the screen's hooks, the call log, the ring and vibration while a call rings,
 * the call's duration, the gift animations and the low-balance countdown.
 */
abstract class BeautyCallBaseFragment : Fragment(), GeneratedComponentManagerHolder {

    /**
     * Built once by initializeContext around the host context; getContext hands it out so lookups
     * through the fragment's context reach Hilt's component.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Read from the host context when the wrapper is made; when true, getContext keeps returning
     * the wrapper after detach.
     */
    private var contextFixApplied = false
    private var componentManager: FragmentComponentManager? = null
    private var injected = false

    /**
     * Carries the duration ticker on the main looper; onDestroy removes everything still queued on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val logs = mutableListOf<CallLogEntry>()

    /** The call as the screen last gave it (the connect signal brings its streams). */
    private var callInfo: AudioCallInfo? = null

    /** The peer's stream (played) and this side's stream (published), with its CDN address. */
    var streamId = ""
    var publishStreamId = ""
    var cdnStreamId = ""

    /**
     * Read once when the fragment object is made; the room login uses it as the user id.
     */
    val selfUserId: Int = UserSession.getUid()

    var micOn = true

    /** Seconds since the call was connected. */
    var callDuration = 0
    /**
     * Set while a ticker is scheduled, so startDuration cannot start a second one; clearing it
     * makes the queued runnable stop at its next run.
     */
    private var durationTicking = false

    private var permissionGranted = false
    /**
     * Makes the room login happen at most once per fragment.
     */
    private var roomLoggedIn = false
    private var audioAnswered = false
    private var connected = false
    private var hangUpByUser = false

    /**
     * Non-null from startRingtone until stopRingtone, even while the player is still preparing.
     */
    private var ringPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private var giftPlayer: SvgaGiftPlayer? = null
    private var insufficientTimer: CountDownTimer? = null

    /**
     * Asks the library for its single engine on each read; it is null until createEngine has run.
     */
    val zegoEngine: ZegoExpressEngine?
        get() = ZegoExpressEngine.getEngine()

    /** Sets the invite id the app's heartbeat keeps alive; "" stops it. */
    abstract fun setHeartbeatInviteId(inviteId: String)

    /** The room connected: the talk starts (publishing). */
    open fun onChatStart() {}

    /** The peer joined the room: the call counts as connected. */
    open fun onConnectedState() {}

    /** The peer's stream was added to the room. */
    open fun onAudioCallInfoRefresh() {}

    /** This side's stream is being published: it can be relayed to the CDN. */
    open fun onRemoteStreamUrl(rtmpUrl: String?) {}

    /** The room's token is about to expire. */
    open fun onRoomName(roomName: String?) {}

    /** The engine or the room failed. */
    open fun onUserError(error: String?) {}

    /** One more second of the connected call. */
    open fun onDurationUpdate() {}

    /** The call's talk has started (the gift animations get their view). */
    open fun onCallStart() {}

    /** The user ends the call. */
    open fun onHangUp() {}

    /** The gift entry of the call's menu. */
    open fun onBottomClick() {}

    /**
     * Made on first use and then reused, so every component lookup goes through one manager.
     */
    override fun componentManager(): FragmentComponentManager {
        return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    private fun initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        // One injection, whichever onAttach runs first.
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentInjector).injectVideoCallFragment(this as VideoCallFragment)
        }
    }

    /**
     * Like Fragment, returns null while unattached unless contextFixApplied is true; otherwise
     * returns the Hilt wrapper, made on demand.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixApplied) {
            return null
        }
        initializeContext()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        initializeContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a Hilt wrapper as their context, so they can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Hilt's factory wraps the default one, so view models in Hilt's key set are built with
     * injection and all others fall back to the default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events reach the fragment over its whole life,
        // not just while a view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops the queued duration tick so it cannot fire after destroy.
        handler.removeCallbacksAndMessages(null)
        durationTicking = false
        insufficientTimer?.cancel()
        stopRingtone()
        stopVibration()
    }

    fun getLogs(): MutableList<CallLogEntry> = logs

    /** Takes the call's streams from its info and logs it; a connected call enters its room. */
    fun addCallLog(info: AudioCallInfo) {
        // Each call replaces the earlier info; reportPeer and the room login read the latest one.
        callInfo = info
        publishStreamId = info.publishingStream
        cdnStreamId = info.publishCdnUrl
        // A missing peer leaves the play stream empty.
        streamId = info.peer?.streamUrl ?: ""
        logs.add(CallLogEntry.Message("call ${info.inviteId} action ${info.actionType}, publish: $publishStreamId, play: $streamId"))
        // The login needs both this info and the permission, and either may come last, so both
        // setters try it.
        loginRoomIfConnected()
    }

    /** The camera and microphone are granted: the engine is made (unless the window kept one). */
    fun setPermissionGranted(granted: Boolean) {
        permissionGranted = granted
        // A refusal still records false and tries the login, which then returns at once; an engine
        // that already exists is reused as it is.
        if (granted && zegoEngine == null) {
            val profile = ZegoEngineProfile().apply {
                appID = 0L
                scenario = ZegoScenario.GENERAL
                application = AppUtils.getApplication()
            }
            // The camera is switched on as soon as the engine exists, before any room is entered;
            // all engine events go to eventHandler.
            ZegoExpressEngine.createEngine(profile, eventHandler).enableCamera(true)
            logs.add(CallLogEntry.Message("engine created"))
        }
        loginRoomIfConnected()
    }

    // The room is the call's invite id; it is entered once the connect signal came and the engine
    // exists. A call restored from the floating window is still in its room.
    private fun loginRoomIfConnected() {
        val info = callInfo ?: return
        if (roomLoggedIn || !permissionGranted || info.fromWindow ||
            info.actionType != SignalMessageConverter.AudioType.CONNECT_SUCCESS.value
        ) {
            return
        }
        // roomLoggedIn is set only after this check, so a missing engine leaves a later call free
        // to log in.
        val engine = zegoEngine ?: return
        roomLoggedIn = true
        // E.g. invite id "abc" and uid 42 enter room "abc" as user "42".
        engine.loginRoom(info.inviteId, ZegoUser(selfUserId.toString()))
        logs.add(CallLogEntry.Message("login room ${info.inviteId}"))
    }

    /**
     * Each callback first logs its event, then calls the hook it maps to, if there is one.
     */
    private val eventHandler = object : IZegoEventHandler() {
        override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
            Logger2.i("Zego room: $state, error: $errorCode")
            logs.add(CallLogEntry.Message("room $roomID $state $errorCode"))
            // A nonzero error wins over the state: even a CONNECTED update that carries an error
            // goes to onUserError.
            if (errorCode != 0) {
                onUserError("room $state error $errorCode")
            } else if (state == ZegoRoomState.CONNECTED) {
                onChatStart()
            }
        }

        override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) {
            // Acts once per listed user, so two users added in one update call onConnectedState
            // twice.
            userList?.forEach {
                logs.add(CallLogEntry.Message("user ${it.userID} $updateType"))
                if (updateType == ZegoUpdateType.ADD) {
                    onConnectedState()
                } else if (updateType == ZegoUpdateType.DELETE) {
                    // The peer left the room: the call is over.
                    activity?.finish()
                }
            }
        }

        override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
            logs.add(CallLogEntry.Message("stream $updateType $streamList"))
            // Removed streams are only logged.
            if (updateType == ZegoUpdateType.ADD) {
                onAudioCallInfoRefresh()
            }
        }

        override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
            logs.add(CallLogEntry.Message("publish $streamID $state $errorCode"))
            // Only this side's own publish stream reaches the hook; all other states and streams
            // are only logged.
            if (state == ZegoPublisherState.PUBLISHING && streamID == publishStreamId) {
                onRemoteStreamUrl(streamID)
            }
        }

        override fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
            logs.add(CallLogEntry.Message("play $streamID $state $errorCode"))
        }

        override fun onRoomTokenWillExpire(roomID: String?, remainTimeInSecond: Int) {
            // The hook gets the room id; the seconds left are not passed on.
            onRoomName(roomID)
        }

        override fun onLocalDeviceExceptionOccurred(exceptionType: ZegoDeviceExceptionType?, deviceType: ZegoDeviceType?, deviceId: String?) {
            logs.add(CallLogEntry.Error("device $deviceType $exceptionType"))
            onUserError("$deviceType $exceptionType")
        }
    }

    /** The call is already held by the floating window (opened again from elsewhere). */
    fun isCallFromWindow(info: AudioCallInfo): Boolean {
        // Returns false when the window holds no params, or holds a call with another invite id.
        return NortaRoManager.getCurrentParams()?.callInfoRef?.inviteId == info.inviteId
    }

    /** The caller waits for an answer: the ring plays. */
    fun onCallDeclined() {
        startRingtone()
    }

    /** A call comes in: the ring plays and the phone vibrates. */
    fun onAnswered() {
        startRingtone()
        // Pattern: wait 0 ms, vibrate 1000 ms, pause 1000 ms; repeat index 0 loops it until
        // stopVibration cancels it.
        val vib = requireContext().getSystemService(Vibrator::class.java)
        vibrator = vib
        vib?.vibrate(longArrayOf(0L, 1000L, 1000L), 0)
    }

    private fun startRingtone() {
        // A player already set up, even one still preparing, blocks a second one, so a later ring
        // request keeps the first.
        if (ringPlayer != null) {
            return
        }
        // Without a default ringtone, nothing is played and no player is made.
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) ?: return
        ringPlayer = try {
            MediaPlayer().apply {
                setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build())
                setDataSource(requireContext(), uri)
                isLooping = true
                // prepareAsync returns at once; playback starts here when preparation completes,
                // and looping keeps it going until stopRingtone.
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            // A setup failure leaves ringPlayer null, so a later request tries again.
            Logger2.e("ring: $e")
            null
        }
    }

    fun stopRingtone() {
        // With no ring, only the field is reset; the same holds for stopVibration below.
        ringPlayer?.release()
        ringPlayer = null
    }

    fun stopVibration() {
        vibrator?.cancel()
        vibrator = null
    }

    /** The outgoing call was not answered in time: the user is told, OK closes the screen. */
    fun onCallTimeout() {
        logs.add(CallLogEntry.Message("call timeout (30 s)"))
        // The dialog is not cancelable, so OK is the only way out, and OK finishes the whole
        // activity.
        CustomAlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage("对方正忙，暂时无法接通！")
            .setPositiveButton(R.string.imi_common_button_ok) { _, _ ->
                activity?.finish()
            }
            .create()
            .show()
    }

    fun isAudioAnswered(): Boolean = audioAnswered

    fun setAudioAnswered(answered: Boolean) {
        audioAnswered = answered
    }

    fun isConnected(): Boolean = connected

    fun setConnected(value: Boolean) {
        connected = value
    }

    fun setHangUpByUser(byUser: Boolean) {
        hangUpByUser = byUser
    }

    /** This side already ended the call. */
    fun isCallEnded(): Boolean = hangUpByUser

    /** The call's duration goes on from the given seconds. */
    fun onCallSetup(seconds: Int) {
        // Overwrites the count; a running ticker is not restarted and just goes on from the new
        // value, e.g. 95 then 96.
        callDuration = seconds
        startDuration()
    }

    /** The call is connected: its duration starts (or goes on). */
    fun onCallInit() {
        startDuration()
    }

    private fun startDuration() {
        if (durationTicking) {
            return
        }
        durationTicking = true
        // The first tick comes one second after start, not at once, so starting from 0 the hook
        // first sees 1.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // endCall and onDestroy clear the flag; the runnable then returns without posting
                // itself again, which ends the chain.
                if (!durationTicking) {
                    return
                }
                callDuration++
                onDurationUpdate()
                handler.postDelayed(this, 1000L)
            }
        }, 1000L)
    }

    /** Runs the action now when ready, else once the screen's view exists. */
    fun runWhenReady(ready: Boolean, action: () -> Unit) {
        // When not ready, the action waits for the first non-null view owner; done keeps later
        // view recreations from running it again.
        if (ready) {
            action()
            return
        }
        var done = false
        // The fragment itself is the lifecycle owner, so this observer stays until the fragment is
        // destroyed.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null && !done) {
                done = true
                action()
            }
        }
    }

    fun startGiftPlayer(player: SvgaGiftPlayer) {
        giftPlayer = player
    }

    /** Queues the gift's animation. */
    fun playGift(giftSn: Int) {
        // Without a player from startGiftPlayer, the gift is dropped; the sn is passed as text.
        giftPlayer?.requeueGift(giftSn.toString())
    }

    suspend fun getGiftName(giftDao: SocialGiftDao, giftSn: Int): String = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher; an unknown sn gives an empty name.
        giftDao.queryGift(giftSn)?.giftName.orEmpty()
    }

    fun currentUserInfo(): User = UserSession.getUser()

    fun openProfile(userId: Int) {
        ARouter.getInstance().build(RoutePaths.SOCIAL_PROFILE).withInt("userId", userId).navigation(requireContext())
    }

    /** Reports the call's peer. */
    fun reportPeer() {
        callInfo?.peer?.let { ReportActivity.start(requireContext(), it.userId) }
    }

    /** The balance runs low: the notice counts the seconds left down. */
    fun showInsufficient(layoutView: View?, textView: TextView?, remainingTime: Int) {
        layoutView?.visibility = View.VISIBLE
        // A new notice cancels any countdown already running and starts over.
        insufficientTimer?.cancel()
        var remaining = remainingTime
        // Counts remainingTime seconds in 1 s steps; the first tick fires at start, so with 10 the
        // text reads 10, then 9, and so on.
        insufficientTimer = object : CountDownTimer(remainingTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                textView?.text = HtmlCompat.fromHtml(getString(R.string.audio_insufficient_hint, remaining), HtmlCompat.FROM_HTML_MODE_LEGACY)
                remaining--
            }

            // The notice stays visible with its last number until hideInsufficient is called.
            override fun onFinish() {}
        }.start()
    }

    fun hideInsufficient(layoutView: View?) {
        layoutView?.visibility = View.GONE
        // Stops the countdown where it is; the next showInsufficient starts from its own value.
        insufficientTimer?.cancel()
    }

    /** Ends this side's call bookkeeping: the duration and the balance countdown stop, the keep-alive is cleared. */
    fun endCall() {
        // The queued tick sees the flag and ends; callDuration keeps its last value for the screen
        // to read.
        durationTicking = false
        insufficientTimer?.cancel()
        setHeartbeatInviteId("")
    }

    /** The call's tip (what the banner says). */
    fun showTipDialog() {
        CustomAlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.video_call_tip))
            .setPositiveButton(R.string.imi_common_button_ok, null)
            .create()
            .show()
    }
}
