/*
 * Drives a matching-in-progress screen: it requests a match on each start, shows pulsing avatars
 * and looping music, and leaves or prompts on the outcome. Outcomes arrive two ways: LiveData from
 * the match and price view models (low balance, error messages, free-minute status) and EventBus
 * call notifications handled on the main thread. A match timeout for a real-name-verified user is
 * held in timeoutPending and turned into a dialog at the next onStart instead of a new request.
 * The EventBus registration in onCreateView and the unregister in onDestroyView must stay paired.
 * The teardown in onDestroyView must run while binding is still set.
 */
package com.welvidor.natives.ivp.audio.matching

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.audiocall.AudioAnswerEvent
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.MatchPriceViewModel
import com.welvidor.rongim.message.SignalMessageConverter
import com.welvidor.rongim.message.event.CallNotificationEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMatchingBinding
import app.poster.BalanceDialogs
import app.poster.CustomAlertDialog
import app.image.ImageLoader
import matching.MatchingFragmentBase as ActivityStack
import java.util.ArrayList
import java.util.Random
import javax.inject.Inject
import app.core.Logger2
import app.ivp.UserSession as AppUserSession
import app.ivp.VideoAudioMatchViewModel
import vita.vita
import vita.VitaOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.ChatIdentityHelper
import app.ivp.UserSession

/**
 * 语音匹配页面
 */
@AndroidEntryPoint
class MatchingFragment : ActivityStack() {

    private var binding: FragmentMatchingBinding? = null
    private lateinit var matchViewModel: VideoAudioMatchViewModel
    private var countDownTimer: CountDownTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by the timeout notification and read once by onStart, which clears it and shows the
     * timeout dialog instead of calling requestMatch.
     */
    private var timeoutPending = false
    private var cancelledByUser = false

    @Inject
    lateinit var sp: SharedPreferences

    private val matchPriceViewModelLazy by viewModels<MatchPriceViewModel>()

    /** 邀请 id */
    private var inviteId: String = ""
    /**match type, true video ,false audio */
    private var matchType = true

    /**
     * Every delayed avatar start goes through this handler, so onDestroyView can drop any that
     * have not fired yet.
     */
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read once when the fragment is constructed. It selects the price text, whether the free
     * status is loaded, and whether stopMatch runs on teardown.
     */
    private val videoCall: Boolean = ChatIdentityHelper.isAuthenticated()

    /**
     * Holds every started alpha animator so stopAvatarAnimations can cancel them all.
     */
    private val avatarAnimators = ArrayList<ObjectAnimator>()

    companion object {
        const val MATCH_TYPE_KEY = "match_type"

        fun newInstance(inviteId: String, matchType: Boolean) = MatchingFragment().apply {
            arguments = bundleOf("invite_id" to inviteId, MATCH_TYPE_KEY to matchType)
        }
    }

    /**
     * 头像透明变化渐显渐隐
     */
    private fun fadeInAvatar(view: View, fragment: MatchingFragment) {
        // Keyframes 0 → 1 → 0.5 → 0 over 3500 ms, replayed in reverse without end. The attached
        // listener makes the view visible when the animator starts.
        val avatarAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1.0f, 0.5f, 0f)
        fragment.avatarAnimators.add(avatarAlpha)
        avatarAlpha.duration = 3500
        avatarAlpha.repeatMode = ValueAnimator.REVERSE
        avatarAlpha.repeatCount = ValueAnimator.INFINITE
        avatarAlpha.addListener(AvatarAlphaListener(view))
        avatarAlpha.start()
    }

    private fun avatarAlphaAnim(view: View) {
        // The delay is 4000 ms plus a random 0–1999 ms. For example, nextInt returning 1234 gives
        // 5234 ms, so the six avatars start out of step with each other.
        mainHandler.postDelayed({ fadeInAvatar(view, this) }, 4000 + Random().nextInt(2000).toLong())
    }

    private fun onHangUpClicked(view: View) {
        // Set here, but not read by any code in this class.
        cancelledByUser = true
        cancelMatch()
        activity?.finish()
    }

    private fun exitAfterDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.finish()
    }

    private fun retryMatchDialogClicked(dialog: DialogInterface?, which: Int) {
        requestMatch()
        dialog?.dismiss()
    }

    private fun exitDialogClicked(dialog: DialogInterface?, which: Int) {
        activity?.finish()
    }

    /**
     * 匹配通话免费状态
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // The tip and free-minute text only change once loadMatchFreeStatus has run, which
        // onViewCreated does only for a match of type true when videoCall is false.
        matchPriceViewModelLazy.matchFreeStatus.observe(viewLifecycleOwner) { isFreeStatus ->
            if (isFreeStatus) {
                binding!!.freeTip.visibility = View.VISIBLE
                binding!!.freeTip.text = "前1分钟免费，1分钟后5000金豆/分钟"
                binding!!.matchPrice.text = "首分钟限时免费"
            } else {
                binding!!.freeTip.visibility = View.INVISIBLE
                binding!!.matchPrice.text = "视频速配通话5000金豆/分钟"
            }
        }
        matchViewModel.insufficient.observe(
            viewLifecycleOwner,
            Observer { isInsufficient ->
                Logger2.i("match insufficient")
                when(isInsufficient){
                    true -> {
                        stopAvatarAnimations()
                        stopMusic()
                        BalanceDialogs.showInsufficientBalanceDialog(
                            requireActivity(),
                            "取消"
                        )
                        // Reported back after the balance dialog is shown, so the view model can
                        // settle the insufficient state.
                        matchViewModel.onInsufficientComplete()
                    }
                    false -> {
                        // Do nothing
                    }
                }

            },
        )
        matchViewModel.message.observe(viewLifecycleOwner) { message ->
            when (message != null) {
                true -> {
                    stopAvatarAnimations()
                    stopMusic()
                    showErrorDialog(message)
                    // Cleared after the dialog is shown, so a null message then reaches the else
                    // branch and does nothing.
                    matchViewModel.clearMessage()
                }

                else -> {
                    // DO nothing
                }
            }
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    private fun stopAvatarAnimations() {
        cancelTimer()
        // Uses binding!!, so this must run before onDestroyView sets binding to null.
        binding!!.matchingAnim.stop()
        avatarAnimators.forEach { it.cancel() }
    }

    private fun startAvatarAnimations() {
        binding!!.matchingAnim.start()
        listOf(
            binding!!.avatar01,
            binding!!.avatar02,
            binding!!.avatar03,
            binding!!.avatar04,
            binding!!.avatar05,
            binding!!.avatar06,
        ).forEach {
            // Each avatar gets its own random delay from avatarAlphaAnim.
            avatarAlphaAnim(it)
        }
    }

    private fun startMusicIfEnabled() {
        // Only the preference is checked here, and createMusicPlayer starts playback itself.
        if (isMusicEnabled()) {
            createMusicPlayer()
        }
    }

    fun pauseMusic() {
        mediaPlayer?.also { player ->
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    private fun resumeMusic() {
        // The preference is read again on every resume, so turning music off leaves a paused
        // player paused.
        if (!isMusicEnabled()) return

        mediaPlayer?.also {
            if (!it.isPlaying) {
                it.start()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        ImageLoader.load(requireContext(), binding!!.mineAvatar, UserSession.getCurrentUser().avatarUrl)
        binding!!.hangUp.setOnClickListener {
            onHangUpClicked(it)
        }

        // When matchType is true and videoCall is false, the text is empty until the free-status
        // observer fills it in.
        binding!!.matchPrice.text = when (matchType) {
            true -> {
                when {
                    videoCall -> "视频速配通话收益3600钻石/分钟"
                    else -> ""
                }
            }

            else -> {
                when {
                    videoCall -> "音频匹配通话收益2160钻石/分钟"
                    else -> "音频匹配通话3000钻石/分钟"
                }
            }
        }
    }

    /**
     * 匹配失败提示，确认后退出
     */
    private fun showErrorDialog(it: String) {
        // An empty message gets a fixed default text. The dialog cannot be cancelled, so leaving
        // it always goes through OK, which finishes the activity.
        val message = when (it.isEmpty()) {
            true -> "你的资料不满足至少3张照片，不能进入匹配"
            else -> it
        }
        CustomAlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.imi_common_button_ok) { di: DialogInterface, i: Int -> exitAfterDialog(di, i) }
            .create()
            .show()
    }

    private fun showTimeoutDialog() {
        val message = when (matchType) {
            true -> "你发起的视频速配超时，你可以换个时间再试试！"
            else -> "你发起的音频匹配超时，你可以换个时间再试试！"
        }
        // Retry issues a new startMatch and dismisses the dialog. Exit finishes the activity.
        CustomAlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage(message)
            .setPositiveButton("重新发起") { di: DialogInterface, i: Int -> retryMatchDialogClicked(di, i) }
            .setNegativeButton("退出") { di: DialogInterface, i: Int -> exitDialogClicked(di, i) }
            .create()
            .show()
    }

    /**
     * 通话信令事件监听
     * @param callInfo 收到的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallInfo(callInfo: CallNotificationEvent) {
        val info = callInfo.audioCallInfo
        Logger2.i("call info: $info")
        // Matching succeeded, or a call invite came in: either way this screen closes. Other
        // action types only lead to the sticky event being removed.
        when {
            info.actionType == SignalMessageConverter.AudioType.MATCH_SUCCESS.value ||
                info.actionType == SignalMessageConverter.AudioType.INVITE_CALL.value ||
                info.actionType == SignalMessageConverter.AudioType.VIDEO_INVITE_CALL.value -> {
                activity?.finish()
            }
            info.actionType == SignalMessageConverter.AudioType.MATCH_TIMEOUT.value -> {
                matchViewModel.resetCallState()
                // A verified user's timeout dialog is deferred to the next onStart. Everyone else
                // sees it immediately.
                if (AppUserSession.isRealNameVerified) {
                    timeoutPending = true
                } else {
                    showTimeoutDialog()
                }
            }
        }
        // Removed whatever its action type, so the sticky event is not delivered again when the
        // fragment registers anew.
        EventBus.getDefault().removeStickyEvent(callInfo)
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // A missing argument falls back to an empty invite id and to match type true.
        inviteId = arguments?.getString("invite_id") ?: ""
        matchType = arguments?.getBoolean(MATCH_TYPE_KEY, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMatchingBinding.inflate(inflater, container, false)
        // Registered here and unregistered in onDestroyView, so events are only received while a
        // view exists.
        EventBus.getDefault().register(this)
        // 按 owner 类型创建对应作用域的 ViewModelProvider
        val vitaBuilder = vita.with(VitaOwner.Multiple(this))
        val provider = when (val owner = vitaBuilder.owner) {
            is VitaOwner.Single -> owner.vita.createSingleProvider(owner.owner, null)
            is VitaOwner.Multiple -> owner.vita.createMultipleProvider(VideoAudioMatchViewModel::class.java, owner.owner, null)
            is VitaOwner.Global -> owner.vita.createGlobalProvider(null)
        }
        // Must be assigned before onViewCreated, whose observers read matchViewModel.
        matchViewModel = provider[VideoAudioMatchViewModel::class.java]
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // A null token removes every pending runnable, including avatar starts that have not fired
        // yet.
        mainHandler.removeCallbacksAndMessages(null)
        stopAvatarAnimations()
        stopMusic()
        if (videoCall) {
            // Only runs when videoCall is true. Otherwise leaving the view sends no stop to the
            // view model.
            matchViewModel.stopMatch()
        }
        // Cleared last, after the steps above that still use binding.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        Logger2.i("match on pause")
        pauseMusic()
    }

    /**
     * 拒绝直接通话时退出匹配
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefuseDirectCall(refuse: AudioAnswerEvent) {
        // Any AudioAnswerEvent closes the screen; its content is not read.
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        Logger2.i("match on resume")
        resumeMusic()
    }

    override fun onStart() {
        super.onStart()
        Logger2.i("match on start")
        // Every start outside the deferred-timeout case calls startMatch again, including a return
        // from background.
        if (timeoutPending) {
            timeoutPending = false
            showTimeoutDialog()
        } else {
            requestMatch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews and observeViewModel need the binding from onCreateView and the view model
        // assigned there.
        setupViews()
        observeViewModel()
        startAvatarAnimations()
        startMusicIfEnabled()
        if (!videoCall && matchType) {
            matchPriceViewModelLazy.loadMatchFreeStatus()
        }
    }

    private fun createMusicPlayer() {
        // If create fails and returns null, mediaPlayer stays null and the music calls that follow
        // do nothing.
        mediaPlayer = MediaPlayer.create(context, R.raw.matching)?.apply {
            setOnPreparedListener {
                it.start()
            }
            // Restarting on completion makes the track loop. Exceptions from start are ignored.
            setOnCompletionListener {
                try {
                    it.start()
                } catch (e: Exception) {
                }
            }
            // Releases the player and clears the field. Returning false tells the framework the
            // error was not handled, so the completion listener is also called.
            setOnErrorListener { mp, what, extra ->
                mp.release()
                mediaPlayer = null
                false
            }
        }
    }

    fun ensureMusicPlaying() {
        // Creating the player ignores the music preference, while the resume path checks it.
        if (mediaPlayer == null) {
            createMusicPlayer()
        } else {
            resumeMusic()
        }
    }

    private fun stopMusic() {
        Logger2.i("stopMusic")
        mediaPlayer?.also {
            it.stop()
            it.release()
            // Setting the field to null makes later pause and stop calls do nothing, and lets
            // ensureMusicPlaying create a fresh player.
            mediaPlayer = null
        }
    }

    private fun isMusicEnabled(): Boolean {
        // With no stored value, music counts as enabled.
        return sp.getBoolean("match_music", true)
    }

    private fun requestMatch() {
        matchViewModel.startMatch(matchType)
    }

    private fun cancelMatch() {
        stopMusic()
        // Stops the music first, then reports the current matchType to the view model through
        // updateStatus.
        matchViewModel.updateStatus(matchType)
    }
}
