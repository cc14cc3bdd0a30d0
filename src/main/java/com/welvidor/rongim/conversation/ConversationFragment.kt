/*
 * Shows a one-to-one chat with the user passed in the arguments, feeding ConversationViewModel's
 * LiveData into the message list, the input bar and the title bar. onViewCreated reads the target
 * and sets up the list, then runs the init steps for input, media, gifts, calls, relation and the
 * limited task; each observes with viewLifecycleOwner, so observers end with the view. New
 * messages, remark changes and message links arrive over EventBus between the register in
 * onViewCreated and the unregister in onDestroyView. Photo, video and voice uploads go through the
 * base class's progressDialog uploader, which is only set up once the storage credential arrives.
 */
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
import app.conversation.ConversationFragment_Base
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
import androidx.lifecycle.lifecycleScope
import app.block.BlockDialogs
import app.block.BlockViewModel
import app.dialog.ProfileMoreMenu
import app.http.ServiceHub
import app.recharge.showInsufficientBalanceDialog
import app.user.ChatIdentityHelper
import app.user.UserRelationViewModel
import chat.InviteViewModel
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.LimitedTaskBean
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.ivp.core.data.WMMediaType
import com.welvidor.natives.ivp.common.CallPriceViewModel
import com.welvidor.natives.ivp.common.bean.event.DirectCallEvent
import com.welvidor.natives.ivp.common.bean.event.IMRouterEvent
import com.welvidor.natives.ivp.common.bean.event.IMRouterType
import com.welvidor.natives.ivp.common.bean.event.InviteCallEvent
import com.welvidor.natives.ivp.common.bean.event.MatchEvent
import com.welvidor.natives.ivp.common.bean.event.ShowGiftPanelEvent
import com.welvidor.natives.ivp.common.bean.event.UpdateGiftPackEvent
import com.welvidor.natives.ivp.profile.remark.RemarkActivity
import com.welvidor.rongim.AudioViewModel
import com.welvidor.rongim.message.parse.IMMessageParser
import cos.storage.CosUploader
import com.tbruyelle.rxpermissions2.RxPermissions
import emojipanel.EmojiPanelListener
import gift.store.SocialGiftViewModel2
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import remark.RemarkUpdatedEvent
import socialgift.SocialGiftDialogFragment

/**
 * 会话
 *
 */
class ConversationFragment : ConversationFragment_Base() {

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

    /**
     * Assigned in onCreateView; reading it earlier throws, and the countdown coroutine writes to
     * it, so that coroutine must not outlive the view.
     */
    lateinit var binding: SocialRecommendFragment

    /**
     * Created with the fragment rather than the view, so it keeps its items across a view
     * recreation; onViewCreated attaches it to each new list.
     */
    private val messageAdapter = ChatMessageAdapter()

    /**
     * Scoped to this fragment; the avatar callback asks it to refresh the target's entry.
     */
    private val imUserRepository: ImUserRepository by viewModels()
    /**
     * Created lazily on first access, so it must not be touched before the DI component has set
     * viewModelFactory; the factory also receives this fragment's arguments and resources.
     */
    val conversationViewModel: ConversationViewModel by viewModels { ConversationViewModel.provideFactory(viewModelFactory, this, arguments, resources) }

    /** The conversation's view model, under the name the upload callbacks and actions use. */
    val viewModel: ConversationViewModel get() = conversationViewModel

    /** The gift panel's view model: the panel (SocialGiftDialogFragment) shares this page's. */
    private val giftViewModel: SocialGiftViewModel2 by viewModels { SocialGiftViewModel2.provideFactory(giftViewModelFactory, this, arguments) }
    /**
     * These three use the default factory and live as long as this fragment.
     */
    private val audioViewModel: AudioViewModel by viewModels()
    private val callPriceViewModel: CallPriceViewModel by viewModels()
    private val blockViewModel: BlockViewModel by viewModels()

    /** The storage's base address of voice uploads (the credential's baseUrl), as AudioUploadCallback reads it. */
    var userId = ""

    /** The length in seconds of the voice being uploaded. */
    var voiceDuration = 0

    /**
     * The latest storage credential, or null until the credential LiveData emits; uploadVoice
     * passes its bucketName, which is null before then.
     */
    private var credential: Credential? = null
    /**
     * Starts at 0, the same level the input's lock state starts with, and is passed to routeCall
     * for non-alias2 calls.
     */
    private var coupleLevel = 0
    /**
     * The running countdown; it is cancelled before another task is shown, so only one loop writes
     * the time text.
     */
    private var taskCountdown: Job? = null

    /**
     * Set in initCalls; EventBus is registered after initCalls, so onMatch never finds this
     * uninitialized.
     */
    private lateinit var matchViewModel: VideoAudioMatchViewModel
    private lateinit var relationVM: RelationViewModelBase
    private lateinit var rechargeVM: RechargeViewModel2

    /**
     * Read from the arguments in onViewCreated and null before; the handlers below read it with
     * !!.
     */
    private var imUser: IMUser? = null
    private var avatarUrl: String? = null
    /**
     * Mirrors the last follow status received; it stays false until the status loads, so a follow
     * click before then calls follow().
     */
    private var isFollowing = false

    /**
     * Ignores modelClass and casts whatever the creator builds, so the class used as the provider
     * key must be the one the creator returns.
     */
    private fun matchViewModelFactory(creator: () -> VideoAudioMatchViewModel) =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }

    /**
     * Same pattern as the match factory; initRelation keys it by UserRelationViewModel and builds
     * a UserRelationViewModel, so the cast holds.
     */
    private fun relationViewModelFactory(creator: () -> RelationViewModelBase) =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
        }

    /**
     * Reloading only refreshes the follow status; the followStatus observer then updates the hint
     * and isFollowing.
     */
    private fun reloadData() {
        relationVM.loadFollowStatus()
    }

    private val onNavigate: () -> Unit = { AppNavigator.navigateToMain() }

    /**
     * false starts a voice match and true a video match.
     */
    private val onAudioMatch: () -> Unit = { matchViewModel.startMatch(false) }

    private val onVideoMatch: () -> Unit = { matchViewModel.startMatch(true) }

    // Toggles the follow state depending on the current relation
    private val onFollowClick: () -> Unit = {
        if (isFollowing) {
            relationVM.unfollow()
        } else {
            relationVM.follow()
        }
    }

    private val onReload: () -> Unit = { reloadData() }

    /**
     * Needs imUser set and its id within Int range, since toInt() drops the high bits of a larger
     * value.
     */
    private val onReportClick: () -> Unit = {
        ReportActivity.start(requireContext(), imUser!!.id.toInt())
    }

    private fun onAvatarClick(view: ImageView): () -> Unit = {
        AvatarLoader.load(view.context, avatarUrl) {
            imUserRepository.update(imUser!!.imUserId)
        }
    }

    /**
     * getContentIfNotHandled returns the request only once, so a replayed event does not send the
     * same payment request again; sendReq's result is only logged.
     */
    private fun onPayResult(iwxapi: IWXAPI): (OneShotEvent<PayReq>) -> Unit = { event ->
        event.getContentIfNotHandled()?.let {
            val result = iwxapi.sendReq(it)
            Logger2.i("wx pay result: $result")
        }
    }

    /**
     * task.pay blocks, so it runs on the IO dispatcher; the result is passed to rechargeVM back on
     * the caller's context.
     */
    private suspend fun payResult(task: PayTask, payInfo: String) {
        val result = withContext(Dispatchers.IO) {
            task.pay(payInfo, true)
        }
        rechargeVM.handleAlipayResult(result)
    }

    /**
     * The tick is in milliseconds; the formatted text goes both to other subscribers via
     * SyncCountdownEvent and to the title bar's time text.
     */
    private suspend fun updateTimer(tick: Long) {
        val timeString = TimeUtils.formatTime(tick)
        EventBus.getDefault().post(SyncCountdownEvent(timeString))
        binding.timeText.text = timeString
    }

    // Matches list items holding the same message as the given one
    private fun matchesMessage(message: Message): (ConversationMessage) -> Boolean = {
        it.message?.uId == message.uId
    }

    /**
     * Inflated without attaching, because the fragment manager adds the returned root to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SocialRecommendFragment.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated requires this argument; newInstance always puts it in.
        imUser = requireArguments().getParcelable(ConversationActivity.TARGET_USER_KEY)
        val target = imUser!!
        binding.conversationTitle.text = target.nickname
        // The activity always finishes; only a chat opened from a notification also navigates to
        // the main page first.
        binding.conversationBack.setOnClickListener {
            // A chat opened from a notification goes back to the main page.
            if (requireArguments().getBoolean(ConversationActivity.FROM_NOTIFICATION_KEY)) {
                onNavigate()
            }
            requireActivity().finish()
        }
        // stackFromEnd keeps a short list against the bottom, where the newest messages sit.
        binding.messageList.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.messageList.adapter = messageAdapter
        // A tap on a message tries to claim it as a gift; receiveGift ignores anything else.
        messageAdapter.onItemClick = ::receiveGift
        // The system accounts' messages are their notices.
        val notices = if (app.user.ChatIdentityHelper.isSystemUser(target.imUserId)) SystemNoticeAdapter() else null
        // For system users the notice adapter replaces messageAdapter on the list; messageAdapter
        // still receives every page and message, it is just not shown.
        notices?.let { binding.messageList.adapter = it }
        // Each history page is older than what is shown, so notices sorted oldest-first go in at
        // index 0; a page with sent times 300, 100, 200 is inserted as 100, 200, 300 above the
        // existing rows.
        conversationViewModel.historyMessages.observe(viewLifecycleOwner) { page ->
            notices?.let { it.data.addAll(0, page.sortedBy { m -> m.sentTime }.map(::systemNoticeOf)); it.notifyDataSetChanged() }
            messageAdapter.addHistory(page)
            // The newest message shown is marked read on both sides.
            page.firstOrNull()?.let { conversationViewModel.sendReadReceipt(it.sentTime) }
        }
        // Notices are appended at the end and only that row is announced as inserted.
        conversationViewModel.latestMessage.observe(viewLifecycleOwner) { message ->
            notices?.let { it.data.add(systemNoticeOf(message)); it.notifyItemInserted(it.data.size - 1) }
            // The list scrolls to the bottom only when add reports that the message was added.
            if (messageAdapter.add(message)) {
                binding.messageList.scrollToPosition(messageAdapter.itemCount - 1)
            }
        }
        // A remark replaces the nickname in the title.
        conversationViewModel.remarkEvent.observe(viewLifecycleOwner) { binding.conversationTitle.text = it }
        // The init steps must run after imUser is set and before EventBus registration, since
        // event handlers use matchViewModel and imUser.
        initInput(target)
        initMedia()
        initGifts()
        initCalls(target)
        initRelation(target)
        initLimitedTask()
        EventBus.getDefault().register(this)
        // Loading the remark feeds remarkEvent, observed above, so the title updates if a remark
        // exists.
        conversationViewModel.loadRemark()
        // The settings come first; the history is loaded after them.
        conversationViewModel.fetchPromptConfig()
        conversationViewModel.clearUnreadStatus()
    }

    /** The input: text and emoji, voice (the more button switches to it), photo and video, calls and gifts. */
    private fun initInput(target: IMUser) {
        // The input bar reports each action through this listener; every call goes to this
        // fragment's view model or helpers.
        binding.inputView.setInputListener(object : InviteViewModel {
            override fun onSendText(text: String) = viewModel.sendText(text)

            override fun onVoiceRecorded(path: String, duration: Int) = uploadVoice(path, duration)

            override fun onRecordStart() = viewModel.resetPanel()

            // The more button asks for the audio permission and, once granted, switches the input
            // to voice mode.
            override fun onMoreClick() = checkAudioPermission({ binding.inputView.updateInputMode(true) })

            override fun onMediaClick() = openMediaPicker()

            override fun onAudioCallClick() = checkAudioPermission({ call(false) })

            // Video calls need the permissions checked with an RxPermissions bound to this
            // fragment; the call only starts when they are granted.
            override fun onVideoCallClick() = checkVideoPermissions(RxPermissions(this@ConversationFragment), { call(true) })

            // The call entry takes the same path as a video call.
            override fun onCallEntryAction() = onVideoCallClick()

            override fun onGiftClick() = SocialGiftDialogFragment.newInstance(target).show(childFragmentManager, null)
        })
        // The input bar follows the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(binding.inputView)
        // Locked until the card gives the couple level.
        binding.inputView.updateLockState(0, target)
        // Each level from the card updates both the stored level used by routeCall and the input's
        // lock state.
        viewModel.coupleLevelEvent.observe(viewLifecycleOwner) { level ->
            coupleLevel = level
            binding.inputView.updateLockState(level, target)
        }
        binding.inputView.setEmotionPanel(binding.emotionView)
        // The emotion button toggles the panel between visible and gone.
        binding.inputView.getEmotionView().setOnClickListener {
            binding.emotionView.visibility = if (binding.emotionView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.emotionView.setEmojiPanelListener(object : EmojiPanelListener {
            // The panel's send button sends whatever is in the input, not the emoji argument.
            override fun onSendClick(emoji: CharSequence?) = binding.inputView.sendText()

            override fun onEmojiClick(emoji: CharSequence?) = binding.inputView.insertText(emoji)
        })
        // Any panel event hides the emoji panel; a voice recording's start triggers one through
        // resetPanel.
        viewModel.panelEvent.observe(viewLifecycleOwner) { binding.emotionView.visibility = View.GONE }
    }

    /** The storage credential sets up the uploader; a media upload's placeholder goes when it ends. */
    private fun initMedia() {
        // Each credential is stored, its baseUrl (or an empty string) becomes userId, and the base
        // class's uploader is created and given the credential; progressDialog!! relies on
        // initProgressDialog having assigned it.
        viewModel.credential.observe(viewLifecycleOwner) {
            credential = it
            userId = it.baseUrl.orEmpty()
            initProgressDialog()
            progressDialog!!.initService(it)
        }
        // Requested after the observer is attached, so the result is delivered to it.
        viewModel.loadCredential()
        // A finished media upload removes the placeholder row keyed by its access URL.
        viewModel.mediaState.observe(viewLifecycleOwner) { messageAdapter.removePlaceholder(it.accessUrl) }
    }

    /** A recorded voice goes up to the storage, then its message is sent (AudioUploadCallback). */
    private fun uploadVoice(path: String, duration: Int) {
        // Before the first credential there is no uploader, and the voice is dropped without a
        // message.
        val uploader = progressDialog ?: return
        // Stored before the upload starts because AudioUploadCallback reads it from this fragment.
        voiceDuration = duration
        ShowLoadingAction(this).invoke()
        uploader.uploadFile(path, credential?.bucketName, WMMediaType.AUDIO, AudioUploadCallback(uploader, this))
    }

    /** A picked photo or video: a placeholder on its first progress, its message once uploaded (UploadCallback). */
    override fun doUpload(
        progressDialog: CosUploader?,
        path: String,
        bucketName: String,
        mediaType: WMMediaType,
        prefix: MessagePrefix,
        duration: Int,
        mode: Int,
    ) {
        // Each upload gets a fresh flag starting false and a random UUID, so its placeholder is
        // keyed apart from any other upload's; a null uploader does nothing.
        progressDialog?.uploadFile(path, bucketName, mediaType, UploadCallback(Ref.BooleanRef(), this, UUID.randomUUID().toString(), prefix, mode, duration))
    }

    /** A gift bought in the panel shows in the chat; a received one is taken with a tap and shows what it gave. */
    private fun initGifts() {
        // A gift bought in the panel becomes a gift message in this chat.
        giftViewModel.message.observe(viewLifecycleOwner) { viewModel.sendGiftMessage(it) }
        // A claimed gift's row gets a note; with canShow the coin count is appended, so coin 20
        // gives the note ending in "+20".
        viewModel.feeVisible.observe(viewLifecycleOwner) {
            messageAdapter.noteGift(it.messageId, if (it.canShow) " 已领取 +${it.coin}" else " 已领取")
        }
        // A failed claim marks the row with the expired note.
        viewModel.giftSuccessEvent.observe(viewLifecycleOwner) { messageAdapter.noteGift(it.messageId, " 已失效") }
    }

    /**
     * Claims a received gift from a tap; the note check stops a row already noted from being
     * claimed again.
     */
    private fun receiveGift(message: Message) {
        // A message whose content cannot be parsed is ignored.
        val content = IMMessageParser.getContentFromRawMessage(message) ?: return
        // Only gift messages pass, and only ones the local user did not send, whichever of sender
        // id or direction shows it.
        if (content.prefix != MessagePrefix.GIFT.value || ChatIdentityHelper.isLocalSender(message.senderUserId) ||
            message.messageDirection == Message.MessageDirection.SEND || messageAdapter.hasGiftNote(message.messageId)
        ) {
            return
        }
        // optString gives an empty string when the key is missing, while text that is not JSON
        // makes JSONObject throw.
        val usn = JSONObject(content.text).optString("usn")
        // The claim result is handled on the main thread by ReceiveGiftSubscriber, which gets the
        // row's id, the raw text and the view model.
        ServiceHub.getInstance().createImService().receiveGift(usn, ChatIdentityHelper.getUserType(imUser!!.imUserId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReceiveGiftSubscriber(message.messageId, content.text, viewModel))
    }

    /** The input's call menu with the target's prices; a call stops any match first, as the profile's does. */
    private fun initCalls(target: IMUser) {
        callPriceViewModel.voiceChatPrice.observe(viewLifecycleOwner) { binding.inputView.setAudioPrice(it) }
        callPriceViewModel.videoChatPrice.observe(viewLifecycleOwner) { binding.inputView.setVideoPrice(it) }
        // The coin price text fills the audio call entry and the free call text fills the video
        // call entry.
        callPriceViewModel.coinPriceText.observe(viewLifecycleOwner) { binding.inputView.setAudioCallEntryPrice(it) }
        callPriceViewModel.freeCallText.observe(viewLifecycleOwner) { binding.inputView.setVideoCallEntryPrice(it) }
        // Prices depend on the target's numeric id and on whether the local user is alias2.
        callPriceViewModel.refreshPrices(target.id.toInt(), ChatIdentityHelper.isAlias2())
        // Reaching the call limit shows the insufficient balance dialog.
        audioViewModel.limitReached.observe(viewLifecycleOwner) { showInsufficientBalanceDialog(requireContext()) }
        // Created through the provider so the same instance is reused for this fragment's
        // lifetime.
        matchViewModel = ViewModelProvider(this, matchViewModelFactory { VideoAudioMatchViewModel() })[VideoAudioMatchViewModel::class.java]
    }

    /**
     * Any running match is stopped first; alias2 users send an invite call, others route the call
     * with the stored couple level.
     */
    private fun call(isVideo: Boolean) {
        val target = imUser!!
        matchViewModel.stopMatch()
        if (ChatIdentityHelper.isAlias2()) {
            audioViewModel.startInviteCall(target.id.toString(), isVideo)
        } else {
            audioViewModel.routeCall(target.id.toString(), coupleLevel, isVideo, false)
        }
    }

    /** Follow from the hint; follow, remark, block and report from the more menu. */
    private fun initRelation(target: IMUser) {
        // Built for the target's numeric id through the casting factory above.
        relationVM = ViewModelProvider(this, relationViewModelFactory { UserRelationViewModel(target.id.toInt()) })[UserRelationViewModel::class.java]
        // The hint shows once the follow state is known.
        relationVM.followStatus.observe(viewLifecycleOwner) {
            binding.focusHint.root.visibility = View.VISIBLE
            isFollowing = it
            binding.focusHint.focusBeforeHint.visibility = if (it) View.GONE else View.VISIBLE
            binding.focusHint.focusAfterHint.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.focusHint.root.setOnClickListener { onFollowClick() }
        // blocked is read when the menu opens, so the block dialog and the message after switching
        // use the state from before the switch: a blocked user gets the unshield message.
        binding.conversationMore.setOnClickListener {
            val blocked = blockViewModel.isBlocked(target.imUserId)
            ProfileMoreMenu.show(
                requireContext(),
                isFollowing,
                blocked,
                onFollowClick,
                { RemarkActivity.start(requireContext(), target.imUserId, target.nickname) },
                {
                    BlockDialogs.show(requireContext(), blocked) {
                        blockViewModel.switchBlock(target.imUserId)
                        if (blocked) viewModel.sendUnshieldMessage() else viewModel.sendShieldMessage()
                    }
                },
                onReportClick,
            )
        }
        // Loads the follow status once the observer is attached.
        onReload()
    }

    /** The limited-time task: its countdown in the title bar, its dialog on a tap, its awards once finished. */
    private fun initLimitedTask() {
        // Every task emitted replaces the shown one, cancelling its countdown first.
        viewModel.limitedTaskEvent.observe(viewLifecycleOwner, ::showLimitedTask)
        viewModel.refreshLimitedTaskEvent.observe(viewLifecycleOwner) {
            // The refresh event is consumed once and only a true value reloads the task.
            if (it.getContentIfNotHandled() == true) viewModel.loadLimitedTask()
        }
        viewModel.loadLimitedTask()
    }

    /**
     * Hides the time text for no task or a completed one; otherwise shows either the claim button
     * or a countdown.
     */
    private fun showLimitedTask(task: LimitedTaskBean?) {
        taskCountdown?.cancel()
        if (task == null || viewModel.isTaskCompleted(task)) {
            binding.timeText.visibility = View.GONE
            return
        }
        // A finishState of 1 means the task is done but its award is still to be claimed.
        val finished = task.finishState == 1
        // Claiming a gift award refreshes the gift pack.
        val withGift = task.awardList.any { it.awardType != 0 }
        binding.timeText.visibility = View.VISIBLE
        binding.timeText.setOnClickListener { ShowLimitedTaskDialogAction(finished, task, this, withGift).invoke() }
        if (finished) {
            // A finished task shows the claim label and opens the award dialog at once.
            binding.timeText.text = "领取奖励"
            ShowAwardDialogAction(true, task, this, withGift).invoke()
        } else {
            // expireTime is counted down in one-second steps including 0, so 3 gives 3000, 2000,
            // 1000 and 0 ms, then the task reloads; the job ends with the view's lifecycle.
            taskCountdown = viewLifecycleOwner.lifecycleScope.launch {
                for (left in task.expireTime downTo 0) {
                    updateTimer(left * 1000L)
                    delay(1000)
                }
                viewModel.loadLimitedTask()
            }
        }
    }

    /**
     * Unregistered before the view goes, so no handler touches binding after that.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** A new message of this conversation is shown and, being seen, marked read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: ReceiveMessageEvent) {
        val message = event.message
        // Chat room messages and messages of other conversations are ignored.
        if (message.conversationType != Conversation.ConversationType.CHATROOM && message.targetId == imUser?.imUserId) {
            conversationViewModel.submitMessage(message)
            conversationViewModel.sendReadReceipt(message.sentTime)
        }
    }

    /** The user's remark from the remark page reaches this chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemarkUpdated(event: RemarkUpdatedEvent) {
        // Passes the event's user id and remark, with 0, to InvokeServiceActionA and runs it.
        InvokeServiceActionA(this, event.userId, event.remark, 0).invoke()
    }

    /** A match link in a message (IMRouter) starts a voice or video match. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatch(event: MatchEvent) {
        if (event.video) onVideoMatch() else onAudioMatch()
    }

    /** A direct call link in a message (IMRouter) calls the user it names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDirectCall(event: DirectCallEvent) {
        // Starts a direct call to the id in the event, video or voice as it says.
        audioViewModel.startDirectCall(event.targetId, event.video)
    }

    /** A simulated call link (IMRouter) invites its user to a call that is only simulated. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteCall(event: InviteCallEvent) {
        // The third argument true marks the invite call as simulated.
        audioViewModel.startInviteCall(event.targetId, event.video, true)
    }

    /** A gift panel link (IMRouter) opens this chat's gift panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftPanel(event: ShowGiftPanelEvent) {
        // Uses the same child fragment manager as the input's gift button, so the panel shares
        // giftViewModel.
        SocialGiftDialogFragment.newInstance(imUser!!).show(childFragmentManager, null)
    }

    /** A claimed gift award (UpdateGiftPackEvent) refreshes the stored gifts of the gift panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGiftPack(event: UpdateGiftPackEvent) {
        giftViewModel.loadGiftStore()
    }

    /** A greeting link (IMRouter) sends the user's own greeting to the user it names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRouter(event: IMRouterEvent) {
        // Only the greeting type is handled; its targetId must be set.
        if (event.type == IMRouterType.ROUTER_SEND_GREET) viewModel.sendAliasGreet(event.targetId!!)
    }

    companion object {
        /**
         * Puts every key into the arguments; onViewCreated reads the target and notification keys,
         * and the view model factory receives the whole bundle.
         */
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
