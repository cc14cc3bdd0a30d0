/*
 * Runs the invite screen of an audio or video call for both sides: the caller, where isHost is
 * true, and the invitee. onViewCreated takes the call info from InviteCallViewModel, builds the
 * views and asks for permissions. Only after permissions are granted does startInviteFlow post the
 * 30-second timeout. If the call info has an invite video, it loops muted in ExoPlayer; otherwise
 * the peer's avatar is loaded with Glide. EventBus call signals, the view model's finishEvent and
 * the user's buttons all end by finishing the host activity, and onDestroy clears pending timeouts
 * and releases the player.
 */
package com.welvidor.natives.ivp.audio.invite

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.trello.rxlifecycle3.components.support.RxFragment as BaseFragment
import bitmap.AvatarBitmapTransform
import call.AudioCallHelper
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.ivp.core.util.SpanUtils
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.CallPriceViewModel
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import databinding.InviteCallBinding
import app.poster.CustomAlertDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.requestAudioPermissions
import permission.requestCallPermissions
import app.recharge.RechargeDialogs
import app.core2.BalanceHelper
import transform.AvatarTransformation
import app.user.ChatIdentityHelper
import app.core.DensityUtils
import app.core.Logger2
import app.core.ToastUtil

/**
 * Hilt entry point, so the by viewModels delegates below can obtain their injected view models.
 */
@AndroidEntryPoint
class InviteCallFragment : BaseFragment() {
    /**
     * Supplies callInfo and performs hangUp, accept and cancelInvite; its insufficient and
     * finishEvent LiveData drive dialogs and closing.
     */
    private val inviteViewModel by viewModels<InviteCallViewModel>()
    private val priceViewModel by viewModels<CallPriceViewModel>()
    private lateinit var binding: InviteCallBinding
    /**
     * Read once when the fragment instance is created. It picks the caller layout (cancel button,
     * no keep-screen-on, busy dialog on timeout) or the invitee layout.
     */
    private val isHost = ChatIdentityHelper.isHost()

    private var player: ExoPlayer? = null
    /**
     * Playback state that releasePlayer copies out and initPlayer applies back through
     * playWhenReady and seekTo. It starts at window 0, position 0, playing.
     */
    private var playWhenReady = true
    private var windowIndex = 0
    private var position = 0L

    /**
     * Main-looper handler that holds the 30-second invite timeout; onDestroy removes its
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var callInfo: AudioCallInfo
    /**
     * True when inviteVideo is non-empty. It selects the video player over the avatar, skips the
     * loading overlay, and for the invitee decides whether a timeout is posted.
     */
    private var hasInviteVideo: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps call signals arriving while the
        // fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InviteCallBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Drops any pending timeout so its callback cannot touch views or the activity after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the invite video while the screen is not in front; onResume restarts it.
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        stopOutgoingRing()
        stopIncomingRing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // callInfo is lateinit and every later method reads it, so it must be set before the view
        // setup below.
        callInfo = inviteViewModel.callInfo
        hasInviteVideo = callInfo.inviteVideo.isNotEmpty()

        adjustStatusBarHeight()
        setupCallViews()

        observeViewModel()

        initEvent()

        // Video calls need the wider call permissions through RxPermissions, while audio calls
        // need only audio. Denial cancels the invite, and no timeout is posted until permissions
        // are granted.
        if (callInfo.video) {
            requestCallPermissions(
                rxPermissions = RxPermissions(this),
                onGranted = {
                    startInviteFlow()
                },
                onCanceled = {
                    cancelInvite()
                }
            )
        } else {
            requestAudioPermissions(
                onGranted = {
                    startInviteFlow()
                },
                onCanceled = {
                    cancelInvite()
                }
            )
        }
    }

    private fun initEvent() {
        // The caller hangs up the call instead of cancelling an invite, then closes the screen.
        binding.hostCancelInvite.setOnClickListener {
            stopOutgoingRing()
            inviteViewModel.hangUp()
            hideLoadingViews()
            activity?.finish()
        }

        binding.cancelInvite.setOnClickListener {
            cancelInvite()
        }

        // Accepting does not finish here; the screen closes later through finishEvent or a
        // RECEIVE_CALL signal.
        binding.accept.setOnClickListener {
            stopIncomingRing()
            inviteViewModel.accept()
        }

    }

    private fun adjustStatusBarHeight() {
        binding.statusBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = DensityUtils.getStatusBarHeight(requireContext())
        }
        // Requests light status bar icons over the dark invite background.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    private fun observeViewModel() {
        inviteViewModel.insufficient.observe(viewLifecycleOwner) {
            showInsufficientBalanceDialog()
        }
        inviteViewModel.finishEvent.observe(viewLifecycleOwner) {
            hideLoadingViews()
            activity?.finish()
        }
    }

    /**
     * For the caller, the timeout shows the busy dialog and hangs up. For the invitee, the screen
     * stays on, and a timeout that silently finishes is posted only when there is an invite video.
     */
    private fun startInviteFlow() {
        if (isHost) {
            disableKeepScreenOn()

            postInviteTimeout {
                showBusyDialog()
                inviteViewModel.hangUp()
            }
        } else {
            enableKeepScreenOn()

            if (hasInviteVideo) {
                postInviteTimeout {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Not cancelable, so the only way out is OK, which finishes the activity.
     */
    private fun showBusyDialog() {
        CustomAlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setMessage("对方正忙，暂时无法接通！")
            .setPositiveButton(R.string.imi_common_button_ok) { _, _ ->
                activity?.finish()
            }
            .create()
            .show()
    }

    private fun showInsufficientBalanceDialog() {
        CustomAlertDialog.Builder(requireContext())
            .setMessageSpan(
                SpanUtils()
                    .append("金豆不足").setBold().appendLine()
                    .append("你的账户余额不足，请尽快充值")
            )
            .setGravity(17)
            .setNegativeButton("残忍拒绝") { dialog, _ ->
                dialog.dismiss()
                // Declining to recharge cancels the invite and closes the screen.
                cancelInvite()
            }
            .setPositiveButton("去充值") { dialog, _ ->
                val targetId = ChatIdentityHelper.getImTargetId(callInfo.peer!!.userId, true)
                RechargeDialogs.show(
                    childFragmentManager,
                    target = BalanceHelper.getSocialTarget(targetId)
                )
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun createMediaSource(uri: Uri): MediaSource {
        // Builds a progressive source that plays the single file at the invite video URI.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), "exoplayer")
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
        return videoSource
    }

    private fun hideLoadingViews() {
        binding.loading.mask.isVisible = false
        binding.loading.container.isVisible = false
    }

    @SuppressLint("SetTextI18n")
    private fun showLoading() {
        val mediaType = if (callInfo.video) "视频" else "语音"
        binding.loading.mask.isVisible = true
        binding.loading.container.isVisible = true
        // The caller and the invitee see slightly different calling texts for the same media type.
        if (isHost) {
            binding.loading.text.text = "${mediaType}通话正在呼叫中…"
        } else {
            binding.loading.text.text = "${mediaType}通话呼叫中…"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPeerInfo() {
        // Peer text and price tips are shown only to the invitee.
        if (isHost) {
            return
        }

        binding.inviteText.isVisible = true

        val mediaType = if (callInfo.video) "视频" else "音频"
        binding.inviteText.text = "${callInfo.peer!!.nickname} 邀请你${mediaType}通话"

        if (callInfo.video) {
            priceViewModel.videoCallTip.observe(viewLifecycleOwner) { tip ->
                binding.tip.apply {
                    isVisible = true
                    text = tip
                }
            }
        } else if (callInfo.coupleLevel < 7) {
            priceViewModel.audioCallTip.observe(viewLifecycleOwner) { tip ->
                binding.tip.apply {
                    isVisible = true
                    text = tip
                }
            }
        }

        // The second argument is true only when the peer's gender equals "男". The tip observers
        // above update when the prices arrive.
        priceViewModel.refreshPrices(
            callInfo.peer!!.userId,
            callInfo.peer?.gender == "男",
            callInfo.femalePay,
        )
    }

    private fun setupCallViews() {
        bindPeerInfo()

        // With an invite video, no loading overlay is shown, and the real-person badge appears
        // only when the peer's auth equals 1.
        if (hasInviteVideo) {
            binding.realView.isVisible = callInfo.peer?.auth == 1
        } else {
            showLoading()
        }

        binding.basicInfo.setCallInfo(callInfo)

        showAvatarOrVideo()

        binding.hostCancelInvite.isVisible = isHost

        binding.userActionGroup.isVisible = !isHost
    }

    private fun initPlayer() {
        // Reuses an existing player and builds a new one only after releasePlayer has cleared it.
        if (player == null) {
            val trackSelector = DefaultTrackSelector(requireContext()).apply {
                setParameters(
                    buildUponParameters().build()
                )
            }
            player = ExoPlayer.Builder(requireContext())
                .setTrackSelector(trackSelector)
                .build()
        }

        with(binding.player) {
            setPlayer(this@InviteCallFragment.player)

            hideController()
            controllerAutoShow = false
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        val videoUri = Uri.parse(callInfo.inviteVideo)
        val videoSource = createMediaSource(videoUri)

        player!!.apply {
            // The video is muted, so the ring stays the only sound.
            volume = 0f
            playWhenReady = this@InviteCallFragment.playWhenReady
            // Seeking before prepare restores the position saved by releasePlayer, or starts at 0.
            seekTo(windowIndex, position)
            // 邀请视频循环播放
            prepare(LoopingMediaSource(videoSource))
        }
    }

    private fun showAvatarOrVideo() {
        if (hasInviteVideo) {
            binding.player.isVisible = true
            initPlayer()
        } else {
            Glide.with(binding.avatarBlur)
                .load(callInfo.peer!!.avatar)
                .transform(AvatarTransformation(), AvatarBitmapTransform())
                .into(binding.avatarBlur)
        }
    }

    private fun cancelInvite() {
        stopIncomingRing()
        // The server is told only when an invite id exists, but the screen closes either way.
        if (callInfo.inviteId.isNotEmpty()) {
            inviteViewModel.cancelInvite()
        }
        hideLoadingViews()
        activity?.finish()
    }

    private fun releasePlayer() {
        player?.run {
            // Saves the playback state before release, and nulling player lets initPlayer build a
            // fresh one.
            this@InviteCallFragment.position = currentPosition
            this@InviteCallFragment.windowIndex = currentWindowIndex
            this@InviteCallFragment.playWhenReady = playWhenReady
            stop()
            release()
            player = null
        }
    }

    /**
     * Fires once after 30000 ms, which is 30 s. It hides loading and stops the ring before the
     * optional caller-specific action runs.
     */
    private fun postInviteTimeout(onTimeout: (() -> Unit)? = null) {
        handler.postDelayed(
            {
                Logger2.i("invite call timeout after 30s")
                hideLoadingViews()
                stopOutgoingRing()
                onTimeout?.invoke()
            },
            30000L
        )
    }

    private fun stopIncomingRing() {
        (activity as? Context)?.apply {
            AudioCallHelper.stopRing(this)
        }
    }

    /**
     * Performs the same stopRing call as stopIncomingRing; the two names only mark which side is
     * stopping it.
     */
    private fun stopOutgoingRing() {
        (activity as? Context)?.apply {
            AudioCallHelper.stopRing(this)
        }
    }

    private fun disableKeepScreenOn() {
        (activity as? Context)?.apply {
            AudioCallHelper.setKeepScreenOn(this, false)
        }
    }

    private fun enableKeepScreenOn() {
        (activity as? Context)?.apply {
            AudioCallHelper.setKeepScreenOn(this, true)
        }
    }

    /**
     * Delivered on the main thread. CANCEL means the peer withdrew the invite, REFUSE means the
     * peer declined, and RECEIVE_CALL closes this screen. Other action types change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCallInfo(event: CallNotificationEvent) {
        when (event.audioCallInfo.actionType) {
            SignalMessageConverter.AudioType.CANCEL_INVITE_CALL.value -> {
                stopIncomingRing()
                ToastUtil.showShortToast("对方已取消")
                hideLoadingViews()
                activity?.finish()
            }

            SignalMessageConverter.AudioType.REFUSE_INVITE_CALL.value -> {
                stopOutgoingRing()
                ToastUtil.showShortToast("对方拒绝了你的通话请求")
                hideLoadingViews()
                activity?.finish()
            }

            SignalMessageConverter.AudioType.RECEIVE_CALL.value -> {
                stopIncomingRing()
                hideLoadingViews()
                activity?.finish()
            }
        }

        // Removes the event from the sticky store for every action type, so later subscribers do
        // not get it again.
        EventBus.getDefault().removeStickyEvent(event)
    }

    companion object {
        /**
         * Stores the call info under the "CALL_INFO" key. bundleOf throws IllegalArgumentException
         * if AudioCallInfo is not a type a Bundle can hold.
         */
        fun newInstance(info: AudioCallInfo): InviteCallFragment {
            val fragment = InviteCallFragment()
            val args = bundleOf(
                "CALL_INFO" to info
            )
            fragment.arguments = args
            return fragment
        }
    }
}
