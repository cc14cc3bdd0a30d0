/*
 * Runs one video call screen on top of the Zego Express engine, from dialing or ringing through
 * the live chat until the activity finishes. The call's AudioCallInfo comes from the fragment
 * arguments at attach time. Once call permissions are granted, the fragment configures video,
 * routes each captured frame through FuRenderer, and picks a starting flow from how the call was
 * opened. Signals arrive through EventBus subscribers and view model LiveData; terminal ones log a
 * CallLogEntry and finish the activity, after which onDestroy tears down the stream and writes the
 * log to a file. The toWindow flag, set when the call moves to the floating window, keeps the
 * engine and heartbeat alive through that teardown.
 */
package com.welvidor.natives.ivp.audio.video

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import beauty.FaceUViewModel
import call.BeautyCallBaseFragment
import call.CallMessageAdapter
import app.nortaro.NortaRoParams
import app.nortaro.NortaRoManager
import calllog.CallLogEntry
import calllog.CallLogFile
import calllog.CallLogUploader
import com.tbruyelle.rxpermissions2.RxPermissions as CallPermissionChecker
import app.crypto.CertScene
import app.crypto.RealCertStatusManager
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.CallGift
import com.welvidor.ivp.core.data.MemberMessage
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.CallPriceViewModel
import com.welvidor.natives.ivp.common.bean.event.NeedUpdateFreeMinuteEvent
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.pay.RechargeBaseActivity
import com.welvidor.natives.ivp.member.MemberViewModel
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import com.welvidor.rongim.message.event.CoupleUpdateEvent
import com.welvidor.rongim.message.event.DialogEvent
import com.welvidor.rongim.message.event.SignalMessageEvent
import config.AppState
import couple.CoupleUpgradeDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentVideoCallBinding
import dialog.DialogEventHelper.show as handleDialogEvent
import faceu.FaceUBeauty
import floatwindow.FloatPermission
import gift.svga.SvgaGiftPlayer
import audio.gift.CallGiftDialog as CallGiftFragment
import heartbeat.HeartbeatEvent
import heartbeat.HeartbeatManager
import heartbeat.HeartbeatResultEvent
import heartbeat.InviteEndEvent as InviteInvalidEvent
import helper.MenuDialogHelper
import app.core2.BalanceHelper as SocialHelper
import format.DurationFormatter as TimeFormatter
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoTrafficControlProperty
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoVideoConfig
import app.user.ChatIdentityHelper as IMUserHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notify2.CallState
import app.notify2.ExchangeSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import outline.ViewOutline
import permission.requestCallPermissions
import renderer.FuRenderer
import app.recharge.RechargeDialogs.show as showSocialGiftDialog
import app.core.AppUtils as AppUtil
import app.core.FileUtils as FileUtil
import app.core.Logger2 as LogUtil
import app.core.VipBadgeBinder as MemberUtil
import app.core.DensityUtils as ScreenUtil
import app.core.ToastUtil
import app.core.noFastClick
import viewmodel.VideoCallViewModel
import viewmodel.VideoCallViewModelFactory
import app.poster.CustomAlertDialog

@AndroidEntryPoint
class VideoCallFragment : BeautyCallBaseFragment() {

    private lateinit var binding: FragmentVideoCallBinding
    /**
     * Built in onCreateView with a factory keyed by the invite id, so it is still uninitialized
     * while earlier signals are handled; onCallConnected checks isInitialized before using it.
     */
    private lateinit var viewModel: VideoCallViewModel
    /**
     * Fragment-scoped provider shared by the lazily created view models below; each view model is
     * created on first access.
     */
    private val viewModelFactory by lazy { ViewModelProvider(this) }
    private val recordViewModel by lazy { viewModelFactory.get(FaceUViewModel::class.java) }
    private val memberViewModel: MemberViewModel by lazy {
        viewModelFactory.get(MemberViewModel::class.java)
    }
    private val callPriceViewModel: CallPriceViewModel by lazy {
        viewModelFactory.get(CallPriceViewModel::class.java)
    }
    /**
     * Set from the arguments in onAttach and replaced by onCallConnected with the info carried in
     * the connect signal.
     */
    private lateinit var callInfo: AudioCallInfo
    /**
     * Mirrors the gift container's visibility; toggleGiftContainer flips both together from this
     * value.
     */
    private var giftContainerVisible = false
    /**
     * Lets switchCamera ask the engine for the other camera.
     */
    private var frontCamera: Boolean = true
    /**
     * Written by setCallState even for states whose branch changes no views.
     */
    private var callState = CallState.CALLING
    /**
     * True while the small window shows the local preview and full screen shows the peer;
     * toggleSelfWindow swaps both views and flips it.
     */
    private var selfWindow = true
    /**
     * Carries the no-answer timeout, the banner hide and the mosaic reset; onDestroy removes all
     * of them at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var messageAdapter: CallMessageAdapter
    /**
     * Message cleanup timer, created with the first message and disposed in onDestroy.
     */
    private var subscription: io.reactivex.disposables.Disposable? = null

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    /**
     * Whether the current user's member type counts as VIP; read from cached info in onAttach and
     * refreshed on each change of that info.
     */
    private var selfMemberType = false
    /**
     * Follows IMUserHelper.isHost(); picks 720P over 540P, skips price observation and free-minute
     * events, and moves the heartbeat start from onAudioCallInfoRefresh to onRemoteStreamUrl.
     */
    private var highQualityEnabled = false

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    /**
     * Set in onViewCreated; the mosaic code checks isInitialized because signals can arrive before
     * that.
     */
    private lateinit var fuRenderer: FuRenderer
    /**
     * Built from the params returned after the video process handler starts.
     */
    private var faceUParams: FaceUBeauty? = null
    /**
     * Latest free-minute flag from CallPriceViewModel, read when the screen stops.
     */
    private var freeMinuteEnabled = false

    // Set once the call has been handed over to the floating window
    private var toWindow = false

    @Inject
    lateinit var appScope: CoroutineScope

    @Inject
    lateinit var giftDao: SocialGiftDao

    @Inject
    lateinit var heartbeatManager: HeartbeatManager

    /**
     * Counts consecutive heartbeat errors; a successful result resets it to zero.
     */
    private var heartbeatErrorCount = 0

    // Runs when the outgoing call is not answered in time
    private val timeoutRunnable by lazy {
        // Posted 30 seconds after an outgoing call starts and removed when a connect signal
        // arrives.
        Runnable {
            onCallTimeout()
            stopRingtone()
            viewModel.cancelInvite(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the arguments lack CALL_INFO, so the fragment must be built through
        // newInstance or use the same key.
        callInfo = arguments?.getParcelable<AudioCallInfo>("CALL_INFO")
            ?: throw IllegalArgumentException("call info null!")
        // A zero callTime means none was recorded, so the attach time is used instead.
        if (callInfo.callTime == 0L) {
            callInfo.callTime = System.currentTimeMillis()
        }
        addCallLog(callInfo)
        // Uses the cached info only if present; observeViewModel keeps selfMemberType current
        // afterwards.
        userInMemoryDatasource.getMyInfo().value?.let {
            selfMemberType = MemberUtil.isVip(it.memberType)
            LogUtil.i("self member: $selfMemberType")
        }
        highQualityEnabled = IMUserHelper.isHost()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentVideoCallBinding.inflate(inflater)
        // callInfo is already set here because onAttach runs before onCreateView.
        viewModel = ViewModelProvider(this, VideoCallViewModelFactory(callInfo.inviteId))
            .get(VideoCallViewModel::class.java)
        setupLayout()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the call went to the floating window, the heartbeat, stream and room stay running
        // for it; otherwise the heartbeat id is cleared and the room is left.
        if (!toWindow) {
            setHeartbeatInviteId("")
            stopStreamAndLeave("onDestroy")
        }
        // Drops any pending timeout, banner hide or mosaic reset so none of them runs against a
        // destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        subscription?.dispose()
        // Runs after stopStreamAndLeave, so its Leave entry is already in the log being written.
        uploadCallLog()
    }

    private fun setupLayout() {
        // Sizes the status bar spacer to the device's real status bar height.
        binding.statusBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = ScreenUtil.getStatusBarHeight(context)
        }
        ImmersionBar.with(this).statusBarColorTransformEnable(false).init()

        // The loading overlay stays until setCallState(CHATTING) or onUserError hides it.
        showLoading()

        ViewOutline.Builder(binding.smallWindowView).build()

        messageAdapter = CallMessageAdapter()
        binding.messageList.adapter = messageAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The renderer is set up before any call flow starts, because the video process handler
        // and the mosaic signals use it.
        fuRenderer = FuRenderer.getInstance().apply { setup(context) }
        bindCallInfo()
        observeViewModel()
        initClickEvent()

        // On grant, configureVideo runs before startCallFlow, so the video preset and frame
        // processing are in place before setCallState starts the first preview. Cancelling the
        // request answers the invite with a refusal.
        requestCallPermissions(
            CallPermissionChecker(this),
            onGranted = {
                setPermissionGranted(true)
                configureVideo()
                startCallFlow()
            },
            onCanceled = {
                viewModel.respondInvite(false)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        fuRenderer.resume(null)
        // Each resume also checks the host activity's pending payment flag; see checkWxPayResult.
        checkWxPayResult()
    }

    override fun onStop() {
        super.onStop()
        stopRingtone()
        stopVibration()
        // Asks for a free-minute update when the screen stops; notifyFreeMinuteUpdate decides
        // whether one is actually posted.
        notifyFreeMinuteUpdate()
    }

    override fun onBottomClick() {
        // No gift dialog is shown while AppState.isReviewing is set.
        if (AppState.isReviewing) {
            return
        }
        // Requires a peer; the !! throws if callInfo.peer is null.
        val target = SocialHelper.getSocialTarget(IMUserHelper.formatTargetId(callInfo.peer!!.userId))
        showSocialGiftDialog(childFragmentManager, target = target)
    }

    /**
     * Starts the flow matching how the call was opened: restored from the floating
     * window, or entered as caller, invitee or answerer.
     */
    private fun startCallFlow() {
        // Branches are tried in order, so a window-restored call never reaches the caller or
        // invite checks. The last branch covers an incoming call the user has not answered yet.
        when {
            callInfo.fromWindow -> {
                onCallConnected(callInfo)
                setCallState(CallState.CHATTING)
                onCallStart()
                addGiftFragment(callInfo)
                // Elapsed whole seconds since the call first connected; for example, a start
                // 90,500 ms ago gives 90500 / 1000 = 90.
                onCallSetup((System.currentTimeMillis() - callInfo.localStartTime).toInt() / 1000)
                onConnectedState()
                // After a restore, the peer plays full screen and the local preview sits in the
                // small window, which matches selfWindow's initial true.
                startFullScreenPlaying()
                startWindowPreview()
                // Reapplies the saved mic state: when it was off, toggling once mutes the engine
                // and flips micOn.
                if (!callInfo.micOn) {
                    toggleMic()
                }
            }

            isCallFromWindow(callInfo) -> {
                viewModel.startChat(callInfo.inviteId, selfUserId.toString())
            }

            isCaller() -> {
                onCallDeclined()
                // Only the caller starts the 30 second no-answer timeout.
                scheduleCallTimeout()
                setCallState(CallState.CALLING)
            }

            callInfo.inviteCall -> {
                setCallState(CallState.INVITING)
                // An invite call is answered at once, without showing the accept buttons.
                viewModel.respondInvite(true)
            }

            else -> {
                onAnswered()
                setCallState(CallState.ANSWERING)
            }
        }
    }

    private fun setCallState(state: CallState) {
        // Each of the four handled states sets the same seven views, so a new view must be set in
        // every branch. States outside these four only store callState.
        callState = state
        when (state) {
            CallState.CALLING -> {
                binding.callingLayout.isVisible = true
                binding.peerToggle.isVisible = false
                binding.hangupButton.isVisible = false
                binding.smallWindowView.isVisible = false
                binding.cancelButton.isVisible = true

                binding.answerLayout.isVisible = false
                binding.chattingLayout.isVisible = false

                // Before chatting, the local camera fills the screen.
                startFullScreenPreview()
            }

            CallState.INVITING -> {
                binding.callingLayout.isVisible = true
                binding.peerToggle.isVisible = false
                binding.hangupButton.isVisible = false
                binding.smallWindowView.isVisible = false
                binding.cancelButton.isVisible = false

                binding.answerLayout.isVisible = false
                binding.chattingLayout.isVisible = false

                // Only INVITING replaces the loading text that showLoading set.
                binding.loadingLayout.loadingText.text = "正在接通中，请稍候…"
                startFullScreenPreview()
            }

            CallState.ANSWERING -> {
                binding.callingLayout.isVisible = true
                binding.peerToggle.isVisible = false
                binding.hangupButton.isVisible = false
                binding.smallWindowView.isVisible = false
                binding.cancelButton.isVisible = false

                binding.answerLayout.isVisible = true
                binding.chattingLayout.isVisible = false

                startFullScreenPreview()
            }

            CallState.CHATTING -> {
                // Entering CHATTING hides the loading overlay, shows the in-call controls, starts
                // the 30 second banner and begins price observation.
                hideLoading()
                binding.callingLayout.isVisible = false
                binding.peerToggle.isVisible = true
                binding.hangupButton.isVisible = true
                binding.smallWindowView.isVisible = true
                binding.cancelButton.isVisible = false

                binding.answerLayout.isVisible = false
                binding.chattingLayout.isVisible = true

                showMessageBanner()
                observeCallPrice()
            }

            else -> {}
        }
    }

    private fun observeViewModel() {
        // Each terminal result logs a reason and finishes the activity; the teardown then happens
        // in onDestroy.
        viewModel.hangUpResult.observe(viewLifecycleOwner) {
            getLogs().add(CallLogEntry.Message("hangup callback"))
            activity?.finish()
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) {
            ToastUtil.showShortToast(it)
        }
        viewModel.refuseResult.observe(viewLifecycleOwner) {
            getLogs().add(CallLogEntry.Message("self refuse"))
            activity?.finish()
        }
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            getLogs().add(CallLogEntry.Message("self cancel call"))
            activity?.finish()
        }
        // Fires after the video process handler's onStart requests params; each response replaces
        // faceUParams with a newly loaded FaceUBeauty.
        recordViewModel.faceUParams.observe(viewLifecycleOwner) { response ->
            faceUParams = FaceUBeauty(null, response).apply { load() }
        }
        // Null info leaves the last known member type in place.
        userInMemoryDatasource.getMyInfo().observe(viewLifecycleOwner) { info ->
            LogUtil.i("cache info: $info")
            if (info != null) {
                selfMemberType = MemberUtil.isVip(info.memberType)
            }
        }
        viewModel.finishMessage.observe(viewLifecycleOwner) { message ->
            getLogs().add(CallLogEntry.Message(message))
            activity?.finish()
        }
    }

    private fun observeCallPrice() {
        // Price and free-minute tracking run only for calls that did not come from a match, and
        // only for non-host users.
        if (callInfo.actionType != SignalMessageConverter.AudioType.MATCH_SUCCESS.value && !highQualityEnabled) {
            callPriceViewModel.freeMinute.observe(viewLifecycleOwner) {
                freeMinuteEnabled = it
            }
            callPriceViewModel.priceTip.observe(viewLifecycleOwner) {
                ToastUtil.showShortToast(it)
            }
            // The second argument compares the peer's gender string with a fixed value; a null
            // peer throws at the !! before that.
            callPriceViewModel.getCallPrice(callInfo.peer!!.userId, callInfo.peer?.gender == "男")
        }
    }

    /**
     * Preview and playback both draw with ASPECT_FILL, which crops the picture to fill the view.
     */
    private fun startFullScreenPreview() {
        LogUtil.i("startFullScreenPreview")
        val canvas = ZegoCanvas(binding.fullScreenView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        zegoEngine?.startPreview(canvas)
    }

    override fun onCallStart() {
        // Attaches an SVGA player to the gift animation view; called when chat starts or a window
        // call resumes.
        val svgaPlayer = SvgaGiftPlayer(requireActivity(), true)
        svgaPlayer.setSvgaView(binding.giftAnimView)
        startGiftPlayer(svgaPlayer)
    }

    private fun startFullScreenPlaying() {
        LogUtil.i("startFullScreenPlaying")
        val canvas = ZegoCanvas(binding.fullScreenView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        // Plays the peer's stream full screen and records a Play entry in the call log.
        zegoEngine?.startPlayingStream(streamId, canvas)
        getLogs().add(CallLogEntry.Play(streamId))
    }

    private fun startWindowPreview() {
        LogUtil.i("startWindowPreview")
        val canvas = ZegoCanvas(binding.smallWindowView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        zegoEngine?.startPreview(canvas)
    }

    private fun startWindowPlaying() {
        LogUtil.i("startWindowPlaying")
        val canvas = ZegoCanvas(binding.smallWindowView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        // Unlike startFullScreenPlaying, this adds no Play entry to the log.
        zegoEngine?.startPlayingStream(streamId, canvas)
    }

    private fun switchCamera() {
        // Asks the engine for the opposite camera first and then flips the flag, so the flag names
        // the camera just requested.
        zegoEngine?.useFrontCamera(!frontCamera)
        frontCamera = !frontCamera
    }

    override fun onChatStart() {
        // Runs once per call, because the answered flag makes later chat-start signals return
        // early.
        if (isAudioAnswered()) {
            return
        }
        setAudioAnswered(true)
        setCallState(CallState.CHATTING)
        onCallStart()
        addGiftFragment(callInfo)
        stopRingtone()
        stopVibration()

        // Combines three Zego traffic control flags by bitwise OR: basic control plus adaptive
        // resolution and frame rate. The combined value passes through toByte before toInt.
        val property =
            (ZegoTrafficControlProperty.BASIC.value() or ZegoTrafficControlProperty.ADAPTIVE_RESOLUTION.value() or ZegoTrafficControlProperty.ADAPTIVE_FPS.value()).toByte()
        zegoEngine?.enableTrafficControl(true, property.toInt())
        zegoEngine?.let {
            // Publishing starts only when an engine exists, and the publish is logged inside the
            // same block.
            it.startPublishingStream(publishStreamId)
            startFullScreenPreview()
            getLogs().add(CallLogEntry.Publish(publishStreamId))
        }
    }

    private fun enableToWindow() {
        // Shown only after connection, from onCallConnected. Without overlay permission, a tap
        // opens the permission dialog instead of moving to the window.
        val windowButton = binding.windowButton
        windowButton.isVisible = true
        windowButton.setOnClickListener {
            it.noFastClick {
                if (Settings.canDrawOverlays(requireContext())) {
                    goToWindow()
                } else {
                    showOverlayPermission()
                }
            }
        }
    }

    fun showLoading() {
        binding.loadingLayout.loadingMask.isVisible = true
        binding.loadingLayout.loadingIcon.isVisible = true
        // The text depends on whether the current user is the caller; setCallState(INVITING) can
        // replace it later.
        binding.loadingLayout.loadingText.text = if (isCaller()) "视频通话正在呼叫中…" else "视频通话呼叫中…"
    }

    private fun hideLoading() {
        // Only the mask and icon are hidden; the text keeps its last value.
        binding.loadingLayout.loadingMask.isVisible = false
        binding.loadingLayout.loadingIcon.isVisible = false
    }

    override fun onConnectedState() {
        // Guards against repeated connect callbacks; only the first one enables the small-window
        // tap and records the start time.
        if (isConnected()) {
            return
        }
        setConnected(true)
        setConnectSuccessClickEvent()
        // A call restored from the window keeps its original start time, so its duration continues
        // instead of restarting.
        if (callInfo.localStartTime == 0L) {
            callInfo.localStartTime = System.currentTimeMillis()
        }
        onCallInit()
    }

    override fun onUserError(error: String?) {
        // Hides the loading and calling views; callState itself is left unchanged.
        hideLoading()
        binding.callingLayout.isVisible = false
    }

    private fun toggleSelfWindow() {
        LogUtil.d("selfWindow: $selfWindow")
        // With selfWindow true, the local preview moves to full screen and the peer to the small
        // window; with false, the reverse.
        if (selfWindow) {
            startFullScreenPreview()
            startWindowPlaying()
        } else {
            startFullScreenPlaying()
            startWindowPreview()
        }
        selfWindow = !selfWindow
    }

    private fun toggleGiftContainer() {
        // Visibility and flag are both set from the flag's old value.
        binding.giftContainer.isVisible = giftContainerVisible.not()
        giftContainerVisible = !giftContainerVisible
    }

    private fun toggleMic() {
        // The icon shows the state after the tap. With the mic on, the off icon is set,
        // muteMicrophone(true) is called and micOn becomes false.
        val drawable = if (micOn) {
            R.drawable.video_call_mic_off
        } else {
            R.drawable.video_call_mic_on
        }
        binding.micButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawable, 0, 0)
        zegoEngine?.muteMicrophone(micOn)
        micOn = !micOn
    }

    override fun onAudioCallInfoRefresh() {
        startFullScreenPlaying()
        // Only the caller confirms the connection; a failure is logged as a SelfRefuse entry.
        if (isCaller()) {
            viewModel.confirmConnect(callInfo.inviteId) {
                getLogs().add(CallLogEntry.SelfRefuse(it))
            }
        }
        // Non-host users start the heartbeat here; hosts start it in onRemoteStreamUrl.
        if (!highQualityEnabled) {
            setHeartbeatInviteId(callInfo.inviteId)
        }
    }

    private fun onCallConnected(info: AudioCallInfo) {
        getLogs().add(CallLogEntry.ConnectSuccess(callInfo.inviteId))
        // Cancels the caller's no-answer timeout before the rest of the setup.
        mainHandler.removeCallbacks(timeoutRunnable)
        callInfo = info
        // The connect signal's info replaces the stored call info and is added to the call log
        // again.
        addCallLog(callInfo)
        // A connect signal can arrive before onCreateView has created viewModel. The view model
        // calls and the view setup wait until it is initialized.
        runWhenReady(::viewModel.isInitialized) {
            viewModel.notifyReceiveConnectSuccessEvent(callInfo.inviteId)
            viewModel.startChat(callInfo.inviteId, selfUserId.toString())
            getLogs().add(CallLogEntry.StartChat(selfUserId))
            enableToWindow()
        }
    }

    // Hands the running call over to the floating window and leaves this screen
    private fun goToWindow() {
        // Set first, so the onDestroy that follows finish keeps the engine, stream and heartbeat
        // running.
        toWindow = true
        // The window gets a copy marked fromWindow with the current mic state; startCallFlow reads
        // both when the call returns to this screen.
        val windowCallInfo = callInfo.copy(fromWindow = true, micOn = micOn)
        NortaRoManager.setCurrentParams(NortaRoParams(windowCallInfo, streamId))
        NortaRoManager.showNortaRo(requireActivity())
        activity?.finish()
    }

    private fun stopStreamAndLeave(reason: String) {
        // The preview always stops and the renderer is always released. Publishing, playback, the
        // room login and the engine itself survive when the call moved to the floating window.
        val engine = zegoEngine
        if (engine != null) {
            engine.stopPreview()
            if (!toWindow) {
                engine.stopPublishingStream()
                engine.stopPlayingStream(streamId)
                engine.logoutRoom(callInfo.inviteId)
            }
            // A Leave entry is logged only when an engine was present.
            getLogs().add(CallLogEntry.Leave(reason))
        }
        if (!toWindow) {
            ZegoExpressEngine.destroyEngine(null)
        }
        fuRenderer.release()
    }

    private fun addGiftFragment(info: AudioCallInfo) {
        val fragment = CallGiftFragment.newInstance(info, false)
        // commitAllowingStateLoss lets the gift fragment be added even after the fragment's state
        // has been saved.
        childFragmentManager.beginTransaction().add(R.id.gift_container, fragment).commitAllowingStateLoss()
    }

    private fun addMemberMessage(message: MemberMessage) {
        LogUtil.d("add member message")
        messageAdapter.add(message)
        updateMessages()
    }

    private fun notifyFreeMinuteUpdate() {
        // Posts only for answered, non-host calls with free minutes enabled; an unanswered call
        // sends nothing.
        if (freeMinuteEnabled && isAudioAnswered() && highQualityEnabled.not()) {
            EventBus.getDefault().post(NeedUpdateFreeMinuteEvent())
        }
    }

    // Removes the oldest message every 5 seconds
    private fun startMessageCleanup() {
        // The first removal comes 5 s after the first message. The timer ticks on an io thread and
        // removes on the main thread until it is disposed in onDestroy.
        subscription = io.reactivex.Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                if (messageAdapter.data.size > 0) {
                    LogUtil.d("remove first gift message after 5 seconds")
                    messageAdapter.remove(0)
                }
            }
    }

    override fun setHeartbeatInviteId(inviteId: String) {
        // An empty id is what this class passes when heartbeat tracking for the call should stop.
        heartbeatManager.update(inviteId)
    }

    override fun onRemoteStreamUrl(rtmpUrl: String?) {
        // Publishes to the given CDN URL; only error code 0 moves the local preview into the small
        // window.
        zegoEngine?.addPublishCdnUrl(rtmpUrl, cdnStreamId) { errorCode ->
            if (errorCode == 0) {
                LogUtil.i("Zego publish cdn $cdnStreamId success.")
                startWindowPreview()
            } else {
                LogUtil.e("Zego publish cdn $cdnStreamId error: $errorCode")
            }
        }
        // Hosts start the heartbeat here whatever the CDN result, because this check sits outside
        // the callback.
        if (highQualityEnabled) {
            setHeartbeatInviteId(callInfo.inviteId)
        }
    }

    override fun onRoomName(roomName: String?) {
        // The fresh token from the view model is passed to the engine for the named room.
        viewModel.refreshToken(selfUserId.toString()) {
            zegoEngine?.renewToken(roomName, it)
        }
    }

    override fun onDurationUpdate() {
        binding.durationText.text = TimeFormatter.format(callDuration)
    }

    private fun isCaller(): Boolean {
        // The current user is the caller when their id, as a string, equals callerUserId.
        return selfUserId.toString() == callInfo.callerUserId
    }

    private fun bindCallInfo() {
        binding.callBasicInfo.setCallInfo(callInfo)
    }

    private fun isGiftContainerVisible(): Boolean {
        return binding.giftContainer.isVisible
    }

    private fun configureVideo() {
        // Hosts publish at 720P, everyone else at 540P.
        val preset = if (highQualityEnabled) ZegoVideoConfigPreset.PRESET_720P else ZegoVideoConfigPreset.PRESET_540P
        val config = ZegoVideoConfig(preset)
        zegoEngine?.setVideoConfig(config)
        // Frame processing is enabled after the config, on the same engine instance.
        enableCustomVideoProcessing()
    }

    private fun updateMessages() {
        // Scrolls to the newest entry only once five or more are listed; for example, with 5
        // messages it scrolls to position 4.
        if (messageAdapter.data.size >= 5) {
            binding.messageList.scrollToPosition(messageAdapter.data.size - 1)
        }
        // The timer starts only once; subscription is never cleared, so later messages reuse the
        // running timer.
        if (subscription == null) {
            startMessageCleanup()
        }
    }

    private fun showAlert(msg: String?, onConfirm: (() -> Unit)? = null) {
        CustomAlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage(msg)
            .setPositiveButton(R.string.imi_common_button_ok) { dialog, _ ->
                dialog.dismiss()
                // The confirm action runs after the dialog is dismissed.
                onConfirm?.invoke()
            }
            .create().show()
    }

    private fun checkWxPayResult() {
        (activity as? RechargeBaseActivity)?.run {
            // Reloads member info once, then clears the flag so the next resume skips it.
            if (needCheckWxPayResult) {
                memberViewModel.loadMemberInfo()
                needCheckWxPayResult = false
            }
        }
    }

    private fun enableCustomVideoProcessing() {
        val config = ZegoCustomVideoProcessConfig()
        // Frames arrive as GL 2D textures on the main publish channel.
        config.bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
        zegoEngine?.run {
            enableCustomVideoProcessing(true, config, ZegoPublishChannel.MAIN)
            setCustomVideoProcessHandler(object : IZegoCustomVideoProcessHandler() {
                override fun onCapturedUnprocessedTextureData(
                    textureID: Int,
                    width: Int,
                    height: Int,
                    referenceTimeMillisecond: Long,
                    channel: ZegoPublishChannel?,
                ) {
                    // Each captured frame goes through the renderer, and the processed texture is
                    // sent back with the same size and timestamp.
                    val processedTextureId = fuRenderer.processTexture(null, textureID, width, height)
                    sendCustomVideoProcessedTextureData(
                        processedTextureId,
                        width,
                        height,
                        referenceTimeMillisecond
                    )
                }

                override fun onStart(channel: ZegoPublishChannel?) {
                    super.onStart(channel)
                    LogUtil.i("video process onStart, ${Thread.currentThread().name}")
                    // Requesting FaceU params here feeds the observer set in observeViewModel.
                    recordViewModel.requestFaceUParams()
                }

                override fun onStop(channel: ZegoPublishChannel?) {
                    super.onStop(channel)
                    LogUtil.i("video process onStop")
                }
            })
        }
    }

    fun showOverlayPermission() {
        // Once FloatPermission.request reports back, the call moves to the floating window.
        CustomAlertDialog.Builder(requireContext())
            .setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
            .setPositiveButton("去开启") { _, _ ->
                FloatPermission.request(requireActivity()) {
                    goToWindow()
                }
            }
            .setNegativeButton("取消") { _, _ -> }
            .create()
            .show()
    }

    private fun initClickEvent() {
        // A tap anywhere closes an open gift container but never opens one.
        binding.root.setOnClickListener {
            if (isGiftContainerVisible()) {
                toggleGiftContainer()
            }
        }
        binding.menuButton.setOnClickListener {
            it.noFastClick {
                showMenuDialog()
            }
        }
        binding.micButton.setOnClickListener {
            toggleMic()
        }
        binding.giftButton.setOnClickListener {
            toggleGiftContainer()
        }
        binding.switchCameraButton.setOnClickListener {
            switchCamera()
        }

        // Hangup
        binding.hangupButton.setOnClickListener {
            hangupWithConfirm()
        }

        // Cancel outgoing call
        binding.cancelButton.setOnClickListener {
            viewModel.cancelInvite(true)
        }

        // Refuse
        binding.refuseButton.setOnClickListener {
            stopVibration()
            viewModel.respondInvite(false)
        }
        binding.acceptButton.setOnClickListener {
            stopVibration()
            // When realCertStatusManager.check returns true for CertScene.ANSWER_VIDEO_CALL, the
            // accept stops here and no answer is sent.
            if (realCertStatusManager.check(
                    requireContext(),
                    childFragmentManager,
                    CertScene.ANSWER_VIDEO_CALL
                )
            ) {
                return@setOnClickListener
            }

            viewModel.respondInvite(true)
        }

        binding.peerToggle.setOnClickListener {
            val peerProfile = binding.peerProfile
            // Switches the peer profile between GONE and VISIBLE.
            peerProfile.visibility = if (peerProfile.isVisible) View.GONE else View.VISIBLE
        }
        binding.peerProfile.setOnClickListener {
            openProfile(callInfo.peer!!.userId)
        }
        binding.insufficientLayout.rechargeButton.setOnClickListener {
            viewModel.recharge()
        }
        binding.insufficientLayout.closeButton.setOnClickListener {
            binding.insufficientLayout.root.isVisible = false
        }
    }

    private fun addGiftMessage(audioCallInfo: AudioCallInfo, giftSn: String) {
        LogUtil.d("add gift message")
        // The gift name lookup runs in lifecycleScope, so the message is added only while the
        // fragment lives. A non-numeric giftSn makes toInt throw.
        lifecycleScope.launch {
            val giftName = getGiftName(giftDao, giftSn.toInt())
            messageAdapter.add(
                CallGift(
                    audioCallInfo.peer!!.nickname,
                    currentUserInfo().nickName,
                    giftSn.toInt(),
                    giftName
                )
            )
            updateMessages()
        }
    }

    private fun showMenuDialog() {
        MenuDialogHelper.show(childFragmentManager)
    }

    private fun setCoupleLevel(peerId: String?, level: Int) {
        if (peerId != null) {
            // The couple level is written on the IO dispatcher and skipped for a null peer id.
            lifecycleScope.launch(Dispatchers.IO) {
                updateCoupleLevel(peerId, level)
            }
        }
    }

    // Writes the collected call log to a file and hands it to the uploader
    private fun uploadCallLog() {
        // Runs in the injected app scope, so writing continues after the fragment is destroyed.
        appScope.launch(Dispatchers.IO) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Each entry becomes one line of time, level label and message, and the lines are
            // joined by newlines.
            val content = getLogs().map { entry ->
                "[时间] " + format.format(entry.time) + " [" + entry.level.label + "] " + entry.message
            }.joinToString("\n")
            // The file name uses the same timestamp pattern as the log lines.
            val fileName = "VIDEO_LOG_" + format.format(System.currentTimeMillis()) + ".txt"
            val path = CallLogFile.getPath(AppUtil.getApp(), fileName)
            FileUtil.writeText(content, path)
            CallLogUploader(AppUtil.getApp(), path)
        }
    }

    /**
     * An invalid-invite event ends the screen only when it names this call's invite id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeartbeatEvent(heartbeatEvent: HeartbeatEvent) {
        if (heartbeatEvent is InviteInvalidEvent) {
            val inviteId = heartbeatEvent.inviteId
            if (inviteId == callInfo.inviteId) {
                getLogs().add(CallLogEntry.Message("heartbeat invite id become empty"))
                activity?.finish()
            }
        } else if (heartbeatEvent is HeartbeatResultEvent) {
            heartbeatEvent.error?.let {
                getLogs().add(CallLogEntry.Error(it))
                heartbeatErrorCount += 1
                // Only the sixth error in a row ends the call. For example, five errors and then a
                // success reset the count to 0, and the count starts over.
                if (heartbeatErrorCount == 6) {
                    ToastUtil.showShortToast("网络异常")
                    activity?.finish()
                }
            } ?: run {
                heartbeatErrorCount = 0
            }
        }
    }

    private fun onCoupleUpdate(updateEvent: CoupleUpdateEvent) {
        // Hosts and non-hosts compute the peer id differently before comparing it with the event's
        // peer IM id; events for other peers are ignored.
        val peerId = if (IMUserHelper.isHost()) {
            callInfo.peer?.userId.toString()
        } else {
            IMUserHelper.getImTargetId(callInfo.peer!!.userId, true)
        }
        if (updateEvent.peerIMUserId != peerId) {
            return
        }
        val level = updateEvent.level
        setCoupleLevel(peerId, level)
        // The upgrade dialog appears only when the event marks an upgrade; a plain level change is
        // just stored.
        if (updateEvent.upgrade) {
            CoupleUpgradeDialog.newInstance(level)
                .show(childFragmentManager, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSignalMessage(signalMsg: SignalMessageEvent) {
        // Signal types other than these three are ignored.
        when (signalMsg) {
            is CoupleUpdateEvent -> {
                onCoupleUpdate(signalMsg)
            }

            is CallNotificationEvent -> {
                onReceiveCallInfo(signalMsg)
            }

            is DialogEvent -> {
                handleDialogEvent(childFragmentManager, signalMsg)
            }
        }
    }

    fun onReceiveCallInfo(signalMsg: CallNotificationEvent) {
        LogUtil.i("CallNotificationEvent: $signalMsg")
        val audioCallInfo = signalMsg.audioCallInfo
        // Dispatches on the action type. The sticky event is removed after every branch, unknown
        // types included, so EventBus does not deliver it again.
        when (audioCallInfo.actionType) {
            SignalMessageConverter.AudioType.RECEIVE_GIFT.value -> {
                LogUtil.d("play gift: ${audioCallInfo.giftSn}")
                // A gift with no giftSn is skipped; otherwise it is both listed and played.
                audioCallInfo.giftSn?.let {
                    addGiftMessage(audioCallInfo, it)
                    playGift(it.toInt())
                }
            }

            SignalMessageConverter.AudioType.HANG_UP.value -> {
                // A peer hang-up is ignored once the call has already ended.
                if (!isCallEnded()) {
                    getLogs().add(CallLogEntry.Message("peer hangup(actionType:${SignalMessageConverter.AudioType.HANG_UP.value})"))
                    activity?.finish()
                }
            }

            SignalMessageConverter.AudioType.HOST_REFUSE.value -> {
                ToastUtil.showShortToast("对方拒绝了你的通话请求")
                getLogs().add(CallLogEntry.Message("host refuse(actionType:${SignalMessageConverter.AudioType.HOST_REFUSE.value})"))
                activity?.finish()
            }

            SignalMessageConverter.AudioType.CANCEL_CALL.value -> {
                ToastUtil.showShortToast("对方已取消")
                getLogs().add(CallLogEntry.Message("peer cancel call(actionType:${SignalMessageConverter.AudioType.CANCEL_CALL.value})"))
                activity?.finish()
            }

            SignalMessageConverter.AudioType.CONNECT_SUCCESS.value -> {
                onCallConnected(audioCallInfo)
            }

            SignalMessageConverter.AudioType.INSUFFICIENT.value -> {
                showInsufficient(
                    binding.insufficientLayout.root,
                    binding.insufficientLayout.insufficientText,
                    audioCallInfo.insufficientDuration
                )
            }

            SignalMessageConverter.AudioType.SYSTEM_HANGUP.value -> {
                ToastUtil.showShortToast(audioCallInfo.message)
                // A system hang-up clears the heartbeat invite id before finishing.
                setHeartbeatInviteId("")
                getLogs().add(CallLogEntry.Message("system hangup(actionType:${SignalMessageConverter.AudioType.SYSTEM_HANGUP.value})"))
                activity?.finish()
            }

            SignalMessageConverter.AudioType.ILLEGAL.value -> {
                setHeartbeatInviteId("")
                // The stream stops at once, but the activity finishes only after the alert is
                // confirmed.
                stopStreamAndLeave("ILLEGAL(actionType=33)")
                showAlert(audioCallInfo.message) {
                    getLogs().add(CallLogEntry.Message("illegal(actionType:${SignalMessageConverter.AudioType.ILLEGAL.value})"))
                    activity?.finish()
                }
            }

            SignalMessageConverter.AudioType.VIDEO_MASAIC.value -> {
                // The mosaic needs the renderer; before onViewCreated, only the toast and the
                // reset timer run.
                if (::fuRenderer.isInitialized) {
                    fuRenderer.setMosaic(true)
                }
                ToastUtil.showLongToast(audioCallInfo.message)
                // expireTime is in seconds, so an expiry 20 s from now gives a delay of about
                // 20000 ms. A past expiry gives a negative delay, which Handler runs as soon as
                // possible.
                scheduleBeautyReset(audioCallInfo.expireTime * 1000 - System.currentTimeMillis())
            }

            SignalMessageConverter.AudioType.OPEN_MEMBER.value -> {
                addMemberMessage(MemberMessage(audioCallInfo.nickname))
            }

            else -> {}
        }

        EventBus.getDefault().removeStickyEvent(signalMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(e: RechargeEvent?) {
        // A recharge hides the insufficient-balance banner and reloads member info; an exchange
        // success only hides the banner.
        hideInsufficient(binding.insufficientLayout.root)
        memberViewModel.loadMemberInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeSuccess(e: ExchangeSuccessEvent) {
        hideInsufficient(binding.insufficientLayout.root)
    }

    private fun hangupWithConfirm() {
        // Only the negative button hangs up, and it marks the hang-up as user-initiated before the
        // teardown.
        CustomAlertDialog.Builder(requireContext())
            .setMessage("是否结束本次视频通话？")
            .setPositiveButton("继续视频", null)
            .setNegativeButton("挂断") { dialog, _ ->
                setHangUpByUser(true)
                onHangUp()
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onHangUp() {
        // The stream teardown runs first. The hang-up request follows 100 ms later in
        // lifecycleScope and is cancelled if the fragment is destroyed before then; its result
        // finishes the activity through hangUpResult.
        stopStreamAndLeave("user confirm hangup")
        lifecycleScope.launch {
            delay(100L)
            viewModel.hangUp(true, callInfo.inviteId)
        }
    }

    private fun scheduleCallTimeout() {
        // Gives a 30000 ms no-answer window, removed by onCallConnected or onDestroy.
        mainHandler.postDelayed(timeoutRunnable, 30000L)
    }

    // Turns the mosaic off again once the given delay has passed
    private fun scheduleBeautyReset(delayMillis: Long) {
        mainHandler.postDelayed({
            // The renderer check covers a reset posted from a mosaic signal that arrived before
            // onViewCreated.
            if (::fuRenderer.isInitialized) {
                fuRenderer.setMosaic(false)
            }
        }, delayMillis)
    }

    private fun setConnectSuccessClickEvent() {
        // Set up only once connected, so taps on the small window before then do nothing.
        binding.smallWindowView.setOnClickListener {
            toggleSelfWindow()
        }
    }

    private fun showMessageBanner() {
        val alert = binding.tipText
        alert.isVisible = true
        // The banner hides on its own after 30 s, or earlier when tapped.
        mainHandler.postDelayed({
            alert.isVisible = false
        }, 30000L)
        alert.setOnClickListener {
            alert.isVisible = false
        }
    }

    companion object {
        /**
         * Stores the call info under the same CALL_INFO key that onAttach reads.
         */
        fun newInstance(callInfo: AudioCallInfo): VideoCallFragment {
            return VideoCallFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CALL_INFO", callInfo)
                }
            }
        }
    }
}
