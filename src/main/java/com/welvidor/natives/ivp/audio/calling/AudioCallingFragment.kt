/*
 * Runs the caller's side of a one-to-one audio call. It reads an AudioCallInfo from the fragment
 * arguments and, depending on it, joins the room at once, shows an inviting state, or dials and
 * arms a 30-second timeout. Signal messages and heartbeat results arrive over EventBus and either
 * finish the activity or move the call forward. Zego engine callbacks then switch the UI to the
 * chatting state, publish and play the streams, and start the heartbeat. The state these paths
 * share is callInfo, the main-thread handler queue, controlsHidden and missedHeartbeats.
 */
package com.welvidor.natives.ivp.audio.calling

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audiocall.AudioCallViewModel
import calling.AudioCallingFragmentBase as BaseCallFragment
import app.core.DensityUtils
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import format.DurationFormatter
import event.CallEvent as ChatItem
import databinding.AudioUserCallingBinding
import app.notify2.CallState
import app.notify2.ExchangeSuccessEvent
import app.user.ChatIdentityHelper
import audio.gift.CallGiftDialog
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.data.CallGift
import com.welvidor.ivp.core.data.dao.RemoteUserDao
import com.welvidor.ivp.core.data.dao.SocialGiftDao
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import com.welvidor.rongim.message.event.CoupleUpdateEvent
import com.welvidor.rongim.message.event.DialogEvent
import com.welvidor.rongim.message.event.SignalMessageEvent
import com.welvidor.rongim.message.showAvatarBorder
import dagger.hilt.android.AndroidEntryPoint
import gift.svga.SvgaGiftPlayer
import heartbeat.HeartbeatEvent
import heartbeat.HeartbeatManager
import heartbeat.InviteEndEvent
import heartbeat.HeartbeatResultEvent as NetworkErrorEvent
import im.zego.zegoexpress.ZegoExpressEngine
import kotlinx.coroutines.launch
import couple.CoupleUpgradeDialog as CoupleLevelDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialog.DialogEventHelper as SignalDialogHelper
import app.image.ImageLoader
import javax.inject.Inject

@AndroidEntryPoint
class AudioCallingFragment : BaseCallFragment() {

    private lateinit  var binding: AudioUserCallingBinding
    private lateinit var viewModel: AudioCallViewModel
    /**
     * Set in onAttach and replaced when CONNECT_SUCCESS arrives; many paths unwrap it with !!, so
     * it must be non-null from onViewCreated on.
     */
    private var callInfo: AudioCallInfo? = null
    /**
     * Flipped by toggleControls; while true, a tap on the root view also calls toggleControls.
     */
    private var controlsHidden = false
    @Inject
    lateinit var giftDao: SocialGiftDao
    @Inject
    lateinit var heartbeatManager: HeartbeatManager

    /**
     * Counts consecutive failing heartbeat results; any success resets it to zero.
     */
    private var missedHeartbeats = 0
    /**
     * Holds the last state passed to updateUiForState, starting as CALLING.
     */
    private var callState = CallState.CALLING

    companion object {
        /**
         * The "CALL_INFO" key must match the one read back in onAttach.
         */
        fun newInstance(callInfo: AudioCallInfo): AudioCallingFragment {
            val fragment = AudioCallingFragment()
            val args = Bundle()
            args.putParcelable("CALL_INFO", callInfo)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the arguments here sets callInfo before onCreateView and onViewCreated run.
        callInfo = arguments?.getParcelable("CALL_INFO")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_user_calling, container, false)
        // The view model is scoped to the activity, so it is shared with the host activity, and
        // its results can finish that activity.
        viewModel = ViewModelProvider(requireActivity()).get(AudioCallViewModel::class.java)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before startCallFlow calls into the view model, so the results
        // of joinRoom or cancelInvite reach them.
        updateCallInfo(callInfo!!)
        observeViewModel()
        initViews()
        initZegoEngine(false)
        startCallFlow()
    }

    private fun observeViewModel() {
        viewModel.cancelResult.observe(viewLifecycleOwner, Observer {
            // Only content that has not been handled yet finishes the activity, so a value
            // delivered again does not repeat the finish.
            if (it.getContentIfNotHandled() != null) {
                activity?.finish()
            }
        })
        viewModel.hangUpResult.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // The error text is added to eventLog before the activity closes.
            eventLog.add(ChatItem.Message(it))
            activity?.finish()
        })
    }

    private fun initViews() {
        // Forces the content area to the full screen height.
        val lp = (binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = DensityUtils.getScreenHeight(context)
        }
        binding.contentLayout.layoutParams = lp
        callInfo?.apply {
            ImageLoader.load(requireContext(), binding.hostAvatar, peer!!.avatar)
            binding.hostName.text = peer!!.nickname
            // The peer id is formatted with the same arguments as in onCoupleUpdate, so the ids
            // compared there match.
            updateCoupleLevel(ChatIdentityHelper.formatImId(peer!!.userId, true), coupleLevel)
        }
        binding.peerView.setOnClickListener {
            openReport(callInfo!!.peer!!.userId)
        }
        binding.speaker.setOnClickListener {
            toggleMicrophone(binding.speaker)
        }
        binding.cancelButton.setOnClickListener {
            // DoubleClickGuard drops rapid repeat taps, so only one cancelInvite is sent per
            // burst.
            if (!DoubleClickGuard.isFastDoubleClick()) {
                viewModel.cancelInvite(byUser = true)
            }
        }
        binding.holdButton.setOnClickListener {
            if (!DoubleClickGuard.isFastDoubleClick()) {
                showHoldDialog()
            }
        }
        binding.screenTapButton.setOnClickListener {
            toggleControls()
        }
        binding.root.setOnClickListener {
            if (controlsHidden) {
                toggleControls()
            }
        }
        binding.insufficient.retryButton.setOnClickListener {
            viewModel.postInviteEvent()
        }
        binding.insufficient.dismissButton.setOnClickListener {
            binding.insufficient.root.visibility = View.GONE
        }
        lifecycle.addObserver(binding.giftMessageView)
    }

    /**
     * The visibility is set from the flag's old value, and the flag is flipped afterwards.
     */
    private fun toggleControls() {
        if (controlsHidden) {
            binding.controlsLayout.visibility = View.GONE
        } else {
            binding.controlsLayout.visibility = View.VISIBLE
        }
        controlsHidden = !controlsHidden
    }

    /**
     * Draws the couple-level border on the avatar and stores the level through RemoteUserDao only
     * when an IM id is given.
     */
    private fun updateCoupleLevel(peerImUserId: String?, coupleLevel: Int) {
        showAvatarBorder(binding.hostAvatarSvga, coupleLevel, true)
        peerImUserId?.let {
            RemoteUserDao.updateCoupleLevel(it, coupleLevel)
        }
    }

    /**
     * Holds the call timeout posted by scheduleCallTimeout; its queue is cleared on
     * CONNECT_SUCCESS and in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts the heartbeat for this invite; onStreamAdded calls it.
     */
    override fun setInviteId(inviteId: String) {
        heartbeatManager.startHeartbeat(inviteId)
    }

    /**
     * Builds an SVGA gift player bound to svgaView and makes it the base class's listener.
     */
    override fun resumeCall() {
        val player = SvgaGiftPlayer(requireActivity(), true)
        player.setSvgaView(binding.svgaView)
        listener = player
    }

    /**
     * Pending handler work is removed before teardown so the timeout cannot fire after
     * destruction. Then the loading view is hidden, the engine is released, the call is ended and
     * audio focus is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        hideLoading(binding.loading)
        releaseEngine()
        endCall()
        stopAudioFocus()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeSuccess(event: ExchangeSuccessEvent) {
        hideInsufficient(binding.insufficient.root)
    }

    /**
     * InviteEndEvent finishes the activity only for this call's inviteId. NetworkErrorEvent
     * updates the miss counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeartbeatEvent(event: HeartbeatEvent) {
        if (event is InviteEndEvent) {
            if (event.inviteId == callInfo?.inviteId) {
                activity?.finish()
            }
        } else if (event is NetworkErrorEvent) {
            if (event.error == null) {
                missedHeartbeats = 0
            } else {
                missedHeartbeats++
                if (missedHeartbeats == 6) {
                    ToastUtil.showShortToast("网络异常")
                    activity?.finish()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSignalMessage(event: SignalMessageEvent) {
        when (event) {
            is CoupleUpdateEvent -> {
                onCoupleUpdate(event)
            }

            is CallNotificationEvent -> {
              onUserReceiveCallInfo(event)
            }

            is DialogEvent -> {
                SignalDialogHelper.show(childFragmentManager, event)
            }
        }
    }

    /**
     * Updates from any user other than the current peer are ignored. An upgrade also opens the
     * level dialog.
     */
    private fun onCoupleUpdate(event: CoupleUpdateEvent) {
        val peerImUserId = ChatIdentityHelper.formatImId(
            callInfo!!.peer!!.userId, true
        )
        if (event.peerIMUserId == peerImUserId) {
            updateCoupleLevel(peerImUserId, event.level)
            if (event.upgrade) {
                CoupleLevelDialog.newInstance(event.level).show(childFragmentManager, null)
            }
        }
    }

    /**
     * Every branch falls through to removing the sticky event, so later subscribers do not receive
     * it again.
     */
    fun onUserReceiveCallInfo(event: CallNotificationEvent) {
        val audioCallInfo = event.audioCallInfo
        when (audioCallInfo.actionType) {
            SignalMessageConverter.AudioType.HOST_REFUSE.value -> {
                ToastUtil.showShortToast("对方拒绝了你的通话请求")
                activity?.finish()
            }

            SignalMessageConverter.AudioType.CONNECT_SUCCESS.value -> {
                // The peer has connected, so the pending 30-second timeout is dropped.
                handler.removeCallbacksAndMessages(null)
                callInfo = audioCallInfo
                updateCallInfo(callInfo!!)
                viewModel.notifyReceiveConnectSuccessEvent(callInfo!!.inviteId)
                // The join runs through loginRoomWhenReady, which asks whether viewModel has
                // been initialized.
                loginRoomWhenReady({ ::viewModel.isInitialized }) {
                    viewModel.joinRoom(callInfo!!.inviteId, uid.toString())
                }
            }

            SignalMessageConverter.AudioType.HANG_UP.value -> {
                // A hang-up received while onHold is set leaves the screen open.
                if (!onHold) {
                    activity?.finish()
                }
            }

            SignalMessageConverter.AudioType.INSUFFICIENT.value -> {
                // Starts the low-balance countdown using insufficientDuration from the message.
                startInsufficientCountdown(binding.insufficient.root, binding.insufficient.countdownText, audioCallInfo.insufficientDuration)
            }

            SignalMessageConverter.AudioType.RECEIVE_GIFT.value -> {
                Logger2.debug("play gift: ${audioCallInfo.giftSn}")
                // The gift name is loaded in a coroutine tied to the fragment's lifecycle. The
                // gift is then shown in giftMessageView and its number is passed to
                // reportCallStatus.
                audioCallInfo.giftSn?.let {
                    lifecycleScope.launch {
                        val name = fetchGiftName(giftDao, it.toInt())
                        binding.giftMessageView.addGift(
                            CallGift(
                                senderName = audioCallInfo.peer!!.nickname,
                                receiverName = currentUser.nickName,
                                giftSn = it.toInt(),
                                giftName = name
                            )
                        )
                        reportCallStatus(it.toInt())
                    }
                }
            }

            SignalMessageConverter.AudioType.SYSTEM_HANGUP.value -> {
                ToastUtil.showShortToast(audioCallInfo.message)
                activity?.finish()
            }

            // Unlike SYSTEM_HANGUP, this branch ends the call and releases the engine before
            // finishing.
            SignalMessageConverter.AudioType.ILLEGAL.value -> {
                ToastUtil.showShortToast(audioCallInfo.message)
                endCall()
                releaseEngine()
                activity?.finish()
            }
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Fetches a new token for uid and hands both the old and new tokens to the engine; nothing
     * happens if zegoEngine is null.
     */
    override fun onTokenExpiring(oldToken: String?) {
        viewModel.fetchZegoToken(uid.toString()) {
            zegoEngine?.renewToken(oldToken, it)
        }
    }

    /**
     * Replaces whatever fragment is in gift_container with a gift dialog for this call.
     */
    private fun showGiftContainer(audioCallAccept: AudioCallInfo) {
        val content = CallGiftDialog.newInstance(audioCallAccept, true)
        childFragmentManager.beginTransaction()
            .replace(R.id.gift_container, content)
            .commit()
    }

    /**
     * The hasPeerJoined check makes the steps below run only on the first callback: gift player,
     * gift container, chatting UI, then publishing.
     */
    override fun onRoomConnected() {
        if (!hasPeerJoined) {
            hasPeerJoined = true
            resumeCall()
            showGiftContainer(callInfo!!)
            updateUiForState(CallState.CHATTING)
            zegoEngine?.startPublishingStream(publishingStream)
        }
    }

    /**
     * Only this side's own stream is relayed to publishCdnUrl; an error code of 0 is logged as
     * success.
     */
    override fun onPublishStarted(streamID: String?) {
        if (publishingStream == streamID) {
            zegoEngine?.addPublishCdnUrl(streamID, publishCdnUrl) { errorCode ->
                if (errorCode == 0) {
                    Logger2.info("Zego publish cdn $publishCdnUrl success.")
                } else {
                    Logger2.error("Zego publish cdn $publishCdnUrl error: $errorCode")
                }
            }
        }
    }

    override fun onPlayerStarted(streamID: String?) {

    }

    /**
     * Only the first call refreshes the activity and starts the call timer, because hasTimedOut
     * stays true afterwards.
     */
    override fun onUserJoined() {
        if (!hasTimedOut) {
            hasTimedOut = true
            refreshCallingActivity()
            startCallTimer()
        }
    }

    /**
     * There is no guard here, so each call plays the peer stream again, starts the invite and
     * starts the heartbeat.
     */
    override fun onStreamAdded() {
        zegoEngine?.startPlayingStream(peerStreamUrl, null)
        viewModel.startInvite(callInfo!!.inviteId)
        setInviteId(callInfo!!.inviteId)
    }

    /**
     * A matched call joins the room right away. An invite call only switches to the inviting UI. A
     * direct call turns the speaker off and arms the timeout.
     */
    private fun startCallFlow() {
        if (isMatchSuccess(callInfo!!)) {
            // 匹配成功, 用户进房拉流
            viewModel.joinRoom(callInfo!!.inviteId, uid.toString())
        } else {
            if (callInfo!!.inviteCall) {
                updateUiForState(CallState.INVITING)
            } else {
                // 直接呼叫
                setSpeakerModeOff()
                scheduleCallTimeout()
            }
        }
    }

    private fun scheduleCallTimeout() {
        // If CONNECT_SUCCESS has not arrived after 30000 ms (30 s), the busy dialog is shown and
        // the invite is cancelled with byUser = false.
        handler.postDelayed({
            hideLoading(binding.loading)
            showBusyDialog()
            stopAudioFocus()
            viewModel.cancelInvite(byUser = false)
        }, 30000)
    }

    /**
     * States other than INVITING and CHATTING are recorded in callState but change no views.
     */
    private fun updateUiForState(newState: CallState) {
        callState = newState
        when (newState) {
            CallState.INVITING -> {
                binding.cancelButton.visibility = View.GONE
                binding.statusText.text = "正在接通中……"
            }
            CallState.CHATTING -> {
                // Marks the call as answered and hides the controls layout until the screen-tap
                // button toggles it.
                hasAnswered = true
                hideLoading(binding.loading)
                stopAudioFocus()
                binding.peerView.visibility = View.VISIBLE
                binding.cancelButton.visibility = View.GONE
                binding.durationText.visibility = View.VISIBLE
                binding.statusText.text = "通话中……"
                binding.speaker.visibility = View.VISIBLE
                binding.holdButton.visibility = View.VISIBLE
                binding.screenTapButton.visibility = View.VISIBLE
                binding.controlsLayout.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * The check keeps a call that arrives before onCreateView from throwing
     * UninitializedPropertyAccessException. The elapsed seconds are formatted into the duration
     * text.
     */
    override fun onCallReady() {
        if (::binding.isInitialized) {
            binding.durationText.text = DurationFormatter.format(elapsedSeconds)
        }
    }

    /**
     * Hangs up the invite; the hangUpResult observer then finishes the activity.
     */
    override fun startHold() {
        viewModel.hangUpInvite(inviteId = callInfo!!.inviteId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(event: RechargeEvent?) {
        hideInsufficient(binding.insufficient.root)
    }

    /**
     * Stops the preview and logs out of the room named by inviteId. The static destroyEngine then
     * runs even when zegoEngine is null.
     */
    private fun releaseEngine() {
        zegoEngine?.let {
            it.stopPreview()
            it.logoutRoom(callInfo!!.inviteId)
        }
        ZegoExpressEngine.destroyEngine(null)
    }

}
