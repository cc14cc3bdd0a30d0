package com.welvidor.rongim.conversation

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.report.ReportActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import task.limit.SyncCountdownTimberEvent as SyncCountdownEvent
import databinding.SocialRecommendFragment
import imuser.AvatarLoader
import app.imuser.IMUserRepository as ImUserRepository
import io.rong.imlib.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.Logger2
import app.ivp.VideoAudioMatchViewModel
import app.recharge.RechargeViewModel2
import app.user.RelationViewModelBase
import app.shared.OneShotEvent
import app.core2.AppNavigator
import util.TimeUtils
import v30.c_2

/**
 * 会话
 *
 */
class ConversationFragment : Fragment() {

    private lateinit var binding: SocialRecommendFragment

    private val imUserRepository: ImUserRepository by viewModels()
    private val conversationViewModel: ConversationViewModel by viewModels()

    private lateinit var matchViewModel: VideoAudioMatchViewModel
    private lateinit var relationVM: RelationViewModelBase
    private lateinit var rechargeVM: RechargeViewModel2

    private var imUser: IMUser? = null
    private var avatarUrl: String? = null
    private var isFollowing = false

    private fun matchViewModelFactory(creator: () -> VideoAudioMatchViewModel) =
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns creator()'s result, so the cast is
            // unchecked; request only VideoAudioMatchViewModel through it.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }

    private fun relationViewModelFactory(creator: () -> RelationViewModelBase) =
        object : ViewModelProvider.Factory {
            // Same rule: request only RelationViewModelBase through this factory.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }

    private fun reloadData() {
        relationVM.reload()
    }

    private val onNavigate: () -> Unit = { AppNavigator.navigate() }

    private val onAudioMatch: () -> Unit = { matchViewModel.match(false) }

    private val onVideoMatch: () -> Unit = { matchViewModel.match(true) }

    // Toggles the follow state depending on the current relation
    private val onFollowClick: () -> Unit = {
        if (isFollowing) {
            relationVM.unfollow()
        } else {
            relationVM.follow()
        }
    }

    private val onReload: () -> Unit = { reloadData() }

    private val onReportClick: () -> Unit = {
        ReportActivity.start(requireContext(), imUser!!.id.toInt())
    }

    private fun onAvatarClick(view: ImageView): () -> Unit = {
        AvatarLoader.load(view.context, avatarUrl) {
            imUserRepository.update(imUser!!.imUserId)
        }
    }

    private fun onPayResult(iwxapi: IWXAPI): (OneShotEvent<PayReq>) -> Unit = { event ->
        event.getContentIfNotHandled()?.let {
            val result = iwxapi.sendReq(it)
            Logger2.i("wx pay result: $result")
        }
    }

    private suspend fun payResult(task: PayTask, payInfo: String) {
        // PayTask.pay blocks until the payment flow ends, so it runs on the IO dispatcher; the
        // result is handed to rechargeVM back on the caller's context.
        val result = withContext(Dispatchers.IO) {
            task.pay(payInfo, true)
        }
        rechargeVM.handleAlipayResult(result)
    }

    private suspend fun updateTimer(tick: Long) {
        val timeString = TimeUtils.formatTime(tick)
        // The same formatted string is posted and shown, so both displays agree.
        c_2.f().o(SyncCountdownEvent(timeString))
        binding.timeText.text = timeString
    }

    // Matches list items holding the same message as the given one
    private fun matchesMessage(message: Message): (ConversationMessage) -> Boolean = {
        it.message?.uId == message.uId
    }
}
