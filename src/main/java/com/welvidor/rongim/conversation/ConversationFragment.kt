package com.welvidor.rongim.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvidor.rongim.message.event.ReceiveMessageEvent
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.Fragment
import chatlist.HiltChatListFragmentBase
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.rongim.report.ReportActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import task.limit.SyncCountdownTimberEvent as SyncCountdownEvent
import databinding.FragmentConversationBinding as SocialRecommendFragment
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
import org.greenrobot.eventbus.EventBus

/**
 * 会话
 *
 */
class ConversationFragment : HiltChatListFragmentBase() {

    /** Builds the conversation's view model (the DI component provides it). */
    @Inject
    lateinit var viewModelFactory: ConversationViewModel.Factory

    /** The gift panel's view model factory, the local system notices and the shared managers (set by the DI component). */
    @Inject
    lateinit var giftViewModelFactory: gift.store.SocialGiftViewModel2.SocialGiftViewModelFactory

    @Inject
    lateinit var localSystemMessage: com.welvidor.rongim.message.LocalSystemMessage

    @Inject
    lateinit var realCertStatusManager: app.crypto.RealCertStatusManager

    @Inject
    lateinit var loginManager: app.ivp.LoginStateManager

    @Inject
    lateinit var taskPointDatasource: task.TaskPointDatasource

    private lateinit var binding: SocialRecommendFragment

    override fun injectMembers(component: Any) {
        (component as app.conversation.FragmentInjector).injectConversationFragment(this)
    }

    private val messageAdapter = ChatMessageAdapter()

    private val imUserRepository: ImUserRepository by viewModels()
    val conversationViewModel: ConversationViewModel by viewModels { ConversationViewModel.provideFactory(viewModelFactory, this, arguments, resources) }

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
        relationVM.loadFollowStatus()
    }

    private val onNavigate: () -> Unit = { AppNavigator.navigateToMain() }

    private val onAudioMatch: () -> Unit = { matchViewModel.requestMatch(false) }

    private val onVideoMatch: () -> Unit = { matchViewModel.requestMatch(true) }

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
        EventBus.getDefault().post(SyncCountdownEvent(timeString))
        binding.timeText.text = timeString
    }

    // Matches list items holding the same message as the given one
    private fun matchesMessage(message: Message): (ConversationMessage) -> Boolean = {
        it.message?.uId == message.uId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SocialRecommendFragment.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imUser = requireArguments().getParcelable(ConversationActivity.TARGET_USER_KEY)
        binding.conversationTitle.text = imUser?.nickname
        binding.conversationBack.setOnClickListener { requireActivity().finish() }
        binding.messageList.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.messageList.adapter = messageAdapter
        conversationViewModel.historyMessages.observe(viewLifecycleOwner) { page ->
            messageAdapter.addHistory(page)
            // The newest message shown is marked read on both sides.
            page.firstOrNull()?.let { conversationViewModel.sendReadReceipt(it.sentTime) }
        }
        conversationViewModel.latestMessage.observe(viewLifecycleOwner) { message ->
            if (messageAdapter.add(message)) {
                binding.messageList.scrollToPosition(messageAdapter.itemCount - 1)
            }
        }
        conversationViewModel.remarkEvent.observe(viewLifecycleOwner) { binding.conversationTitle.text = it }
        binding.sendButton.setOnClickListener {
            val text = binding.messageInput.text.toString().trim()
            conversationViewModel.sendText(text)
            if (text.isNotEmpty()) {
                binding.messageInput.setText("")
            }
        }
        EventBus.getDefault().register(this)
        conversationViewModel.loadRemark()
        // The settings come first; the history is loaded after them.
        conversationViewModel.fetchPromptConfig()
        conversationViewModel.clearUnreadStatus()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** A new message of this conversation is shown and, being seen, marked read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: ReceiveMessageEvent) {
        val message = event.message
        if (message.conversationType != Conversation.ConversationType.CHATROOM && message.targetId == imUser?.imUserId) {
            conversationViewModel.submitMessage(message)
            conversationViewModel.sendReadReceipt(message.sentTime)
        }
    }

    companion object {
        fun newInstance(
            targetUser: IMUser,
            conversationType: Int,
            fromNearby: Boolean = false,
            fromGreeting: Boolean = false,
            fromNotification: Boolean = false,
        ): ConversationFragment {
            return ConversationFragment().apply {
                arguments = bundleOf(
                    ConversationActivity.TARGET_USER_KEY to targetUser,
                    ConversationActivity.CONVERSATION_TYPE_KEY to conversationType,
                    ConversationActivity.FROM_NEARBY_KEY to fromNearby,
                    ConversationActivity.GREETING_KEY to fromGreeting,
                    ConversationActivity.FROM_NOTIFICATION_KEY to fromNotification,
                )
            }
        }
    }
}
