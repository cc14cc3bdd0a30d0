/*
 * Runs the host side of an incoming one-to-one audio call. It reads an AudioCallInfo from its
 * arguments and shows the caller, or an anonymous placeholder, with controls to answer, decline,
 * report, hold or hide the info panel. Once audio permission is granted, it starts the engine and
 * picks a start path in startCallFlow. Signal messages from EventBus then handle connect, gifts,
 * low balance and hang-up, and the shared AudioCallViewModel's LiveData results finish the
 * activity. Engine callbacks mark the room connected, start publishing and a CDN relay, and start
 * the heartbeat, whose events can also end the call.
 */
package com.welvidor.natives.ivp.audio.calling

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audiocall.AudioAnswerEvent
import calling.AudioHostCallingFragmentBase as AudioCallFragment
import app.audiocall.AudioCallViewModel
import app.notify2.CallState
import app.notify2.ExchangeSuccessEvent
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
import couple.CoupleUpgradeDialog as CoupleLevelDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAudioHostCallingBinding
import dialog.DialogEventHelper
import event.CallEvent as EventLogItem
import format.DurationFormatter
import audio.gift.CallGiftDialog
import heartbeat.HeartbeatEvent
import heartbeat.HeartbeatManager
import heartbeat.InviteEndEvent as HeartbeatStopEvent
import heartbeat.HeartbeatResultEvent as NetworkErrorEvent
import im.zego.zegoexpress.ZegoExpressEngine
import app.image.ImageLoader
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.chat.PermissionFragment
import gift.svga.SvgaGiftPlayer
import app.core.DensityUtils
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import javax.inject.Inject

@AndroidEntryPoint
class AudioHostCallingFragment : AudioCallFragment() {

    companion object {
        /**
         * Stores the call info under "CALL_INFO", the same key onAttach reads back; a fragment
         * built any other way has a null callInfo, and the !! in onViewCreated throws.
         */
        fun newInstance(callInfo: AudioCallInfo) = AudioHostCallingFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CALL_INFO", callInfo)
            }
        }
    }

    private lateinit var binding: FragmentAudioHostCallingBinding
    private lateinit var viewModel: AudioCallViewModel
    /**
     * Flipped on every togglePanel call; while it is true, a tap anywhere on the root view also
     * toggles the panel.
     */
    private var isPanelHidden = false
    private var callInfo: AudioCallInfo? = null

    @Inject
    lateinit var giftDao: SocialGiftDao

    @Inject
    lateinit var heartbeatManager: HeartbeatManager

    /**
     * Counts consecutive heartbeat failures; any result without an error sets it back to zero.
     */
    private var networkErrorCount = 0
    /**
     * Starts as ANSWERING and is overwritten only by updateCallState.
     */
    private var callState = CallState.ANSWERING

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read at attach time so the call info is ready before the views exist; the
        // CONNECT_SUCCESS handler may replace it later.
        callInfo = arguments?.getParcelable("CALL_INFO")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_audio_host_calling,
            container,
            false,
        )
        binding.lifecycleOwner = this
        // The ViewModel is scoped to the activity, so it is shared with the activity and any other
        // fragment in it rather than tied to this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(AudioCallViewModel::class.java)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Teardown runs in this order: hide the loading view, stop and destroy the engine, then
        // the inherited endCall.
        hideLoading(binding.loading)
        releaseEngine()
        endCall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeSuccess(event: ExchangeSuccessEvent) {
        hideInsufficient(binding.insufficient.root)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeartbeatEvent(event: HeartbeatEvent) {
        when (event) {
            is HeartbeatStopEvent -> {
                // An end-of-invite heartbeat closes the screen only when its inviteId matches this
                // call; events for other invites are ignored.
                if (event.inviteId == callInfo?.inviteId) {
                    activity?.finish()
                }
            }
            is NetworkErrorEvent -> {
                // A null error counts as a success and clears the streak. For example, five
                // failures, a success and five more failures do not finish; six failures in a row
                // do, and == fires once, exactly at the sixth.
                if (event.error == null) {
                    networkErrorCount = 0
                } else {
                    networkErrorCount++
                    if (networkErrorCount == 6) {
                        ToastUtil.showShortToast("网络异常")
                        activity?.finish()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSignalMessage(event: SignalMessageEvent) {
        when (event) {
            is CoupleUpdateEvent -> handleCoupleUpdate(event)
            is CallNotificationEvent -> handleCallNotification(event)
            is DialogEvent -> DialogEventHelper.show(childFragmentManager, event)
        }
    }

    private fun handleCoupleUpdate(event: CoupleUpdateEvent) {
        // The peer id is turned into a string to compare with the IM user id; a missing peer gives
        // the string "null".
        val userInfo = callInfo?.peer?.userId.toString()
        if (event.peerIMUserId != userInfo) {
            return
        }
        val coupleLevel = event.level
        // The avatar border is refreshed on every matching event, but the level dialog opens only
        // when the event marks an upgrade.
        showCoupleBorder(userInfo, coupleLevel)
        if (event.upgrade) {
            val dialog = CoupleLevelDialog.newInstance(coupleLevel)
            dialog.show(childFragmentManager, null)
        }
    }

    private fun handleCallNotification(event: CallNotificationEvent) {
        // This local shadows the field and holds the info carried by the signal message, not the
        // stored call info.
        val callInfo = event.audioCallInfo
        when (callInfo.actionType) {
            SignalMessageConverter.AudioType.CANCEL_CALL.value -> {
                ToastUtil.showShortToast("对方已取消")
                hideLoading(binding.loading)
                activity?.finish()
            }
            SignalMessageConverter.AudioType.HANG_UP.value -> {
                // A peer hang-up is ignored while the inherited onHold flag is set, so the screen
                // stays open.
                if (!onHold) {
                    hideLoading(binding.loading)
                    Logger2.debug("peer hang up")
                    activity?.finish()
                }
            }
            SignalMessageConverter.AudioType.RECEIVE_GIFT.value -> {
                Logger2.debug("play gift: ${callInfo.giftSn}")
                val giftSn = callInfo.giftSn
                if (giftSn != null) {
                    // Runs in lifecycleScope, so the gift-name lookup in giftDao stops when the
                    // fragment is destroyed; the gift is then shown and reported with the numeric
                    // id.
                    lifecycleScope.launch {
                        val giftId = giftSn.toInt()
                        val giftName = fetchGiftName(giftDao, giftId)
                        binding.giftMessageView.addGift(
                            CallGift(
                                callInfo.peer!!.nickname,
                                currentUser.nickName,
                                giftId,
                                giftName,
                            ),
                        )
                        reportCallStatus(giftId)
                    }
                }
            }
            SignalMessageConverter.AudioType.CONNECT_SUCCESS.value -> {
                // Replaces the stored call info with the one from the server, so later inviteId
                // reads use it. The room join waits until viewModel is set, because this message
                // can arrive before onCreateView.
                this.callInfo = callInfo
                updateCallInfo(callInfo)
                loginRoomWhenReady({ this::viewModel.isInitialized }) {
                    viewModel.joinRoom(this.callInfo!!.inviteId, uid.toString())
                }
            }
            SignalMessageConverter.AudioType.SYSTEM_HANGUP.value -> {
                ToastUtil.showShortToast(callInfo.message)
                activity?.finish()
            }
            SignalMessageConverter.AudioType.ILLEGAL.value -> {
                ToastUtil.showShortToast(callInfo.message)
                endCall()
                releaseEngine()
                activity?.finish()
            }
            SignalMessageConverter.AudioType.INSUFFICIENT.value -> {
                startInsufficientCountdown(
                    binding.insufficient.root,
                    binding.insufficient.countdownText,
                    callInfo.insufficientDuration,
                )
            }
            else -> {
                // ignore
            }
        }
        // The sticky event is removed after handling so that a later subscriber registration does
        // not replay the same notification.
        EventBus.getDefault().removeStickyEvent(event)
    }

    private fun releaseEngine() {
        // The preview is stopped and the room left only when an engine exists; destroyEngine runs
        // in every case.
        zegoEngine?.let {
            it.stopPreview()
            it.logoutRoom(callInfo!!.inviteId)
        }

        ZegoExpressEngine.destroyEngine(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // callInfo must be non-null by this point, which holds only when the fragment came from
        // newInstance.
        updateCallInfo(callInfo!!)
        observeViewModel()

        setupViews()

        // If permission is granted, the engine starts and a start path is chosen; if it is denied,
        // the invite is declined through the ViewModel.
        checkAudioPermission(
            {
                initZegoEngine(false)
                startCallFlow()
            }, {
                viewModel.respondInvite(false)
            },
        )
    }

    private fun setupViews() {
        // The header is sized to the status bar height so the content below it is not covered.
        binding.header.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = DensityUtils.getStatusBarHeight(requireContext())
        }
        callInfo?.let {
            Logger2.info("host calling info: $it")
            // Anonymous calls show a fixed avatar and nickname, and only named callers get the
            // couple border, keyed on callerUserId.
            if (it.anonymous) {
                binding.userAvatar.setImageResource(R.drawable.audio_ananymous_avatar)
                binding.nickname.text = getString(R.string.audio_anonymous_nickname)
            } else {
                ImageLoader.load(requireContext(), binding.userAvatar, it.peer!!.avatar)
                binding.nickname.text = it.peer!!.nickname
                showCoupleBorder(it.callerUserId, it.coupleLevel)
                Logger2.info("set nickname")
            }
            Logger2.info("${binding.nickname.text}, ${binding.nickname.visibility}, ${binding.nickname.textColors}")
        }

        binding.reportButton.setOnClickListener { openReport(callInfo!!.peer!!.userId) }
        binding.declineButton.setOnClickListener {
            // DoubleClickGuard drops fast repeat taps so respondInvite is not sent twice for one
            // decision; the answer button uses the same guard.
            if (!DoubleClickGuard.isFastDoubleClick()) {
                viewModel.respondInvite(false)
            }
        }
        binding.answerButton.setOnClickListener {
            if (!DoubleClickGuard.isFastDoubleClick()) {
                viewModel.respondInvite(true)
            }
        }
        binding.speaker.setOnClickListener { toggleMicrophone(binding.speaker) }
        binding.holdButton.setOnClickListener { showHoldDialog() }

        binding.panelToggle.setOnClickListener { togglePanel() }
        binding.root.setOnClickListener {
            if (isPanelHidden) {
                togglePanel()
            }
        }

        // Recharge is routed through the ViewModel, while cancel only hides the low-balance
        // overlay.
        binding.insufficient.rechargeButton.setOnClickListener { viewModel.postInviteEvent() }
        binding.insufficient.cancelButton.setOnClickListener { binding.insufficient.root.isVisible = false }
        // The gift message view is registered to follow this fragment's lifecycle.
        lifecycle.addObserver(binding.giftMessageView)
    }

    private fun togglePanel() {
        if (isPanelHidden) {
            binding.infoPanel.isVisible = false
        } else {
            binding.infoPanel.isVisible = true
        }
        isPanelHidden = !isPanelHidden
    }

    /**
     * Saves the state first, then updates the UI; states other than INVITING and CHATTING change
     * only callState.
     */
    private fun updateCallState(state: CallState) {
        callState = state
        when (state) {
            CallState.INVITING -> {
                binding.statusText.text = "正在接通中……"
                binding.connectingHint.isVisible = false
            }
            CallState.CHATTING -> {
                // hasAnswered is an inherited flag, set when the call reaches the chatting state.
                hasAnswered = true
                hideLoading(binding.loading)
                binding.reportButton.isVisible = true
                binding.statusText.text = "通话中……"
                binding.durationText.isVisible = true

                binding.connectingHint.isVisible = false

                binding.controls.isVisible = true
                binding.infoPanel.isVisible = false
            }
            else -> {
            }
        }
    }

    /**
     * Starting the heartbeat here ties it to publishing, since onPublishStarted calls this on
     * every publish start.
     */
    override fun setInviteId(inviteId: String) {
        heartbeatManager.startHeartbeat(inviteId)
    }

    override fun resumeCall() {
        // Builds a new SVGA gift player on svgaView and installs it as the inherited listener.
        val giftPlayer = SvgaGiftPlayer(requireActivity(), true)
        giftPlayer.setSvgaView(binding.svgaView)
        listener = giftPlayer
    }

    override fun onRoomConnected() {
        // hasPeerJoined makes this run once, so repeated connect callbacks do not add a second
        // gift dialog or restart publishing.
        if (hasPeerJoined) {
            return
        }
        hasPeerJoined = true

        resumeCall()

        showGiftFragment(callInfo!!)

        updateCallState(CallState.CHATTING)

        zegoEngine?.startPublishingStream(publishingStream)
    }

    private fun showGiftFragment(callInfo: AudioCallInfo) {
        val giftFragment = CallGiftDialog.newInstance(callInfo, true)
        // replace swaps out any gift fragment already in gift_container instead of stacking a new
        // one.
        childFragmentManager.beginTransaction().replace(R.id.gift_container, giftFragment).commit()
    }

    override fun onUserJoined() {
        // hasTimedOut serves here as a run-once guard, so the activity refresh and call timer
        // start only once.
        if (hasTimedOut) {
            return
        }
        hasTimedOut = true

        refreshCallingActivity()

        startCallTimer()
    }

    private fun observeViewModel() {
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            // Finishing happens only when contentIfNotHandled yields a value, so an event that was
            // already consumed does not close the screen again.
            it.contentIfNotHandled?.let {
                hideLoading(binding.loading)
                activity?.finish()
            }
        }
        viewModel.answerResult.observe(viewLifecycleOwner) {
            // releaseAudioFocus runs on every emission, but AudioAnswerEvent is posted only for
            // unconsumed content.
            releaseAudioFocus()
            it.contentIfNotHandled?.let {
                EventBus.getDefault().post(AudioAnswerEvent())
            }
        }
        // Unlike cancel and answer, the decline, hang-up and error results finish the activity on
        // every emission, with no consumed check.
        viewModel.declineResult.observe(viewLifecycleOwner) {
            releaseAudioFocus()
            hideLoading(binding.loading)
            activity?.finish()
        }
        viewModel.hangUpResult.observe(viewLifecycleOwner) {
            hideLoading(binding.loading)

            activity?.finish()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // The error is recorded in the inherited eventLog before the screen closes.
            eventLog.add(EventLogItem.Message(it))
            activity?.finish()
        }
    }

    override fun onPublishStarted(publishStreamId: String?) {
        // start publish a CDN stream
        if (publishingStream == publishStreamId) {
            zegoEngine?.addPublishCdnUrl(publishStreamId, publishCdnUrl) { errorCode ->
                if (errorCode == 0) {
                    Logger2.info("Zego publish cdn $publishCdnUrl success.")
                } else {
                    Logger2.error("Zego publish cdn $publishCdnUrl error: $errorCode")
                }
            }
        }

        // Runs for every publish start, even when the stream id did not match.
        setInviteId(callInfo!!.inviteId)
    }

    private fun startCallFlow() {
        val callInfo = callInfo!!
        // Three start paths: a matched call joins the room at once; an invite call shows the
        // connecting state and accepts on its own; any other call turns the speaker on and waits
        // for the answer button.
        if (isMatchSuccess(callInfo)) {
            viewModel.joinRoom(this.callInfo!!.inviteId, uid.toString())
        } else if (this.callInfo!!.inviteCall) {
            updateCallState(CallState.INVITING)
            viewModel.respondInvite(true)
        } else {
            setSpeakerModeOn()
        }
    }

    override fun onCallReady() {
        // The duration label is redrawn from the inherited elapsedSeconds each time the base class
        // signals readiness.
        binding.durationText.text = DurationFormatter.format(elapsedSeconds)
    }

    override fun onPlayerStarted(streamId: String?) {
        // do nothing
    }

    override fun onStreamAdded() {
        // The peer stream is played with no view, which is enough for audio-only playback.
        zegoEngine?.startPlayingStream(peerStreamUrl, null)
    }

    override fun startHold() {
        // Hold is carried out by hanging up the current invite through the ViewModel.
        viewModel.hangUpInvite(inviteId = callInfo!!.inviteId)
    }

    override fun onTokenExpiring(streamID: String?) {
        // The token is fetched asynchronously, and the renewal is skipped if the engine is gone by
        // the time it arrives.
        viewModel.fetchZegoToken(uid.toString()) { token ->
            zegoEngine?.renewToken(streamID, token)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccess(event: RechargeEvent?) {
        // A recharge hides the low-balance overlay, the same as an exchange success.
        hideInsufficient(binding.insufficient.root)
    }

    private fun showCoupleBorder(userId: String?, coupleLevel: Int) {
        // The border is always drawn, but the stored couple level is updated only when a user id
        // is present.
        showAvatarBorder(binding.userAvatarSvga, coupleLevel, false)
        userId?.let { RemoteUserDao.updateCoupleLevel(it, coupleLevel) }
    }
}
