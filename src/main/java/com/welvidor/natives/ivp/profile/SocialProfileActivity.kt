/*
 * Shows another user's social profile and lets the viewer follow, block, report, greet, message or
 * call that user. onCreate reads the target id from the intent, wires up the view models and
 * LiveData observers, then asks SocialProfileViewModel to load the profile. When the profile
 * arrives, bindProfile fills every section and keeps the response in profileResponse. The options
 * menu and the greeting button read profileResponse, and the menu also needs remarkName. Prices
 * observed from CallPriceViewModel are cached in fields and later passed to the call menu and the
 * call confirmation dialog. EventBus events for incoming calls, free-minute changes and remark
 * edits are delivered on the main thread while the activity is registered.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.block.BlockDialogs
import app.block.BlockViewModel
import app.call.IncomingCallEvent
import app.call.showIncomingCallDialog
import app.callmenu.showCallMenu
import app.databinding2.SocialProfileBinding
import app.dialog.ProfileCallDialog
import app.dialog.ProfileMoreMenu
import app.ext.goldVipNameColor
import app.ext.isGoldVip
import app.core.noFastClick
import app.greeting.showUploadGreetingGuide
import app.core2.IMUserMapper
import app.ivp.LoginStateManager as AuthController
import app.ivp.VideoAudioMatchViewModel
import app.permission.checkVideoPermissions
import app.profile.GalleryAdapter
import app.profile.PhotoPagerAdapter
import app.profile.ProfileStateAdapter
import app.profile.ProfileTextFormatter
import app.profile.SocialProfileBaseActivity
import app.recharge.showInsufficientBalanceDialog
import app.recharge.showRechargeTipDialog
import remark.RemarkUpdatedEvent
import app.user.ChatIdentityHelper
import app.user.FollowViewModelFactory
import app.user.UserRelationViewModel
import app.ivp.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.chip.Chip
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.ivp.core.api.model.Album
import com.welvidor.ivp.core.api.model.SocialProfileResponse
import com.welvidor.ivp.core.api.model.StateBrief
import com.welvidor.ivp.core.api.model.TagBean
import com.welvidor.ivp.core.api.model.Video
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.audio.greet.GreetingViewModel
import com.welvidor.natives.ivp.common.CallPriceViewModel
import com.welvidor.natives.ivp.common.bean.event.NeedUpdateFreeMinuteEvent
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationListEvent
import com.welvidor.natives.ivp.profile.remark.RemarkActivity
import com.welvidor.natives.ivp.ralsania.UserStateListActivity
import com.welvidor.rongim.AudioViewModel
import com.welvidor.rongim.report.ReportActivity
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vita.VitaOwner
import vita.vita

@AndroidEntryPoint
@Route(path = "/app/activity/social_profile")
class SocialProfileActivity : SocialProfileBaseActivity() {
    /**
     * Assigned in setContentViewByDataBinding; every bind method below reads views through it.
     */
    private lateinit var binding: SocialProfileBinding
    @Inject
    lateinit var authController: AuthController
    /**
     * One provider scoped to this activity, shared by the audio, block and call-price view models
     * so each is created once and survives configuration changes.
     */
    private val viewModelProvider by lazy {
        ViewModelProvider(this)
    }

    private val socialProfileViewModel: SocialProfileViewModel by viewModels()

    private val greetingViewModel: GreetingViewModel by viewModels()

    /**
     * Lazy, so the factory captures targetUserId at first access; that happens in
     * observeViewModels, after initIntent has set the id.
     */
    private val relationViewModel by lazy {
        ViewModelProvider(this, FollowViewModelFactory(targetUserId)).get(UserRelationViewModel::class.java)
    }

    private val audioViewModel: AudioViewModel by lazy {
        viewModelProvider.get(AudioViewModel::class.java)
    }

    /**
     * Assigned in onCreate; sendCall and the call dialog call stopMatch on it before starting a
     * call.
     */
    private lateinit var matchViewModel: VideoAudioMatchViewModel

    private val blockViewModel by lazy {
        viewModelProvider.get(BlockViewModel::class.java)
    }

    private val callPriceViewModel by lazy {
        viewModelProvider.get(CallPriceViewModel::class.java)
    }

    /**
     * Nothing shown posts to this handler, but onDestroy still clears its queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val isDebugMode = ChatIdentityHelper.isAuthenticated()
    /**
     * Read from the "userId" extra; 0 when the extra is missing.
     */
    private var targetUserId = 0
    /**
     * Built in bindProfile from the target id and user type; it stays empty until the profile
     * loads, and while empty the more menu does nothing.
     */
    private var remarkName = ""
    private var profileResponse: SocialProfileResponse? = null
    private var isFollowing = false
    /**
     * Holds the voice chat price from callPriceViewModel, starting at 3000 until the first value
     * arrives; it is passed to showCallMenu.
     */
    private var pollIntervalMs = 3000
    /**
     * Holds the video chat price; it is passed to showCallMenu and to
     * ProfileCallDialog.newInstance.
     */
    private var maxCallDurationMs = 5000
    /**
     * Holds the coin price text from callPriceViewModel for the call menu, not the user's
     * nickname.
     */
    private var nickname: String = ""
    /**
     * Holds the free-call text from callPriceViewModel for the call menu.
     */
    private var alias: String = ""
    private var fromConversation = false // 是否从聊天会话跳转

    companion object {
        /**
         * Logs an analytics event only when the profile belongs to someone other than the
         * signed-in user. It passes only the "userId" extra, so fromConversation stays false for
         * launches from here.
         */
        fun start(context: Context, userId: Int) {
            if (userId != UserSession.getUserId()) {
                MobclickAgent.onEvent(context, "voice_alias_info_clicked")
            }
            val intent = Intent(context, SocialProfileActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    private var isSelf = false // 是否为自己的主页
    private lateinit var rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions

    override fun setContentViewByDataBinding() {
        binding = SocialProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        unLightStatusBar()
        ImmersionBar.with(this).statusBarColorTransformEnable(false).init()
    }

    /**
     * The order matters: initIntent must set targetUserId and isSelf before the relation view
     * model is built and before loadProfile runs, and Hilt has injected authController by the time
     * super.onCreate returns, which initView relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        rxPermissions = com.tbruyelle.rxpermissions2.RxPermissions(this)
        initIntent()
        setupToolbar()
        initView()
        // 根据 owner 类型创建对应的 Provider 获取匹配 ViewModel
        val vitaBuilder = vita.with(VitaOwner.Multiple(this))
        // The when covers each VitaOwner variant and builds the provider that variant needs, so
        // the match view model is shared at the scope the owner describes.
        matchViewModel = when (val owner = vitaBuilder.owner) {
            is VitaOwner.Single ->
                owner.vita.createSingleProvider(owner.owner, null)[VideoAudioMatchViewModel::class.java]

            is VitaOwner.Multiple ->
                owner.vita.createMultipleProvider(
                    VideoAudioMatchViewModel::class.java,
                    owner.owner,
                    null
                )[VideoAudioMatchViewModel::class.java]

            is VitaOwner.Global ->
                owner.vita.createGlobalProvider(null)[VideoAudioMatchViewModel::class.java]
        }
        // Observers are attached before loading starts, so the first profile emission is bound.
        observeViewModels()
        socialProfileViewModel.loadProfile(targetUserId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending handler work before unregistering from EventBus, which was registered in
        // onCreate.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Viewers of their own profile get no more menu; initIntent calls invalidateOptionsMenu so
     * this check sees the final isSelf.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isSelf) {
            menuInflater.inflate(R.menu.more, menu)
        }
        return super.onCreateOptionsMenu(menu);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // 确保备注名称已经赋值
        if (item.itemId == R.id.more && profileResponse != null && remarkName.isNotEmpty()) {
            // The block state is read once, when the menu opens; the block callback and
            // BlockDialogs both use this snapshot.
            val isBlocked = blockViewModel.isBlocked(remarkName)
            ProfileMoreMenu.show(
                context,
                isFollowing,
                isBlocked,
                {
                    if (isFollowing) {
                        relationViewModel.unfollow()
                    } else {
                        relationViewModel.follow()
                    }
                },
                {
                    // profileResponse was checked non-null before the menu was shown, and nothing
                    // shown ever resets it to null.
                    RemarkActivity.start(context, remarkName, profileResponse!!.nickName)
                },
                {
                    BlockDialogs.show(context, isBlocked) {
                        blockViewModel.switchBlock(remarkName)
                    }
                },
                {
                    ReportActivity.start(this, profileResponse!!.userId)
                }
            )
        }
        return super.onOptionsItemSelected(item)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun incomingCall(event: IncomingCallEvent) {
        showIncomingCallDialog(supportFragmentManager, event.invitation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedUpdateFreeMinute(event: NeedUpdateFreeMinuteEvent) {
        refreshCallPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRemark(event: RemarkUpdatedEvent) {
        // An empty remark falls back to the profile nickname, or to an empty string if the profile
        // has not loaded.
        binding.nicknameText.text = event.remark.ifEmpty {
            profileResponse?.nickName ?: ""
        }
    }

    private fun initIntent() {
        // A missing intent or extra yields 0, and isSelf then compares the session id with 0.
        targetUserId = intent?.getIntExtra("userId", 0) ?: 0
        isSelf = UserSession.getUserId() == targetUserId
        // Rebuilds the options menu now that isSelf is known, so onCreateOptionsMenu can decide
        // whether to inflate it.
        invalidateOptionsMenu()
        fromConversation = intent.getBooleanExtra("from_conversation", false)
    }

    private fun initView() {
        // Prices are fetched up front only when the viewer is not logged in and the target is not
        // a service account; otherwise they arrive through NeedUpdateFreeMinuteEvent.
        if (!authController.isLoggedIn() && !ChatIdentityHelper.isServiceId(targetUserId.toString())) {
            refreshCallPrice()
        }
    }

    private fun observeViewModels() {
        // A null emission is ignored, so profileResponse keeps the last non-null response.
        socialProfileViewModel.profile.observe(this) { response ->
            response?.let {
                profileResponse = it
                bindProfile(it)
            }
        }

        // Updated again by follow and unfollow, so the menu label reflects the latest state after
        // bindProfile's initial value.
        relationViewModel.followStatus.observe(this) { isFollowing ->
            this.isFollowing = isFollowing
        }
        audioViewModel.limitReached.observe(this) {
            showInsufficientBalanceDialog(context)
        }

        audioViewModel.paidCallTarget.observe(this) { msgId ->
            showCallPriceDialog(msgId, false)
        }

        audioViewModel.freeCallTarget.observe(this) { msgId ->
            showCallPriceDialog(msgId, true)
        }
        // These four observers only cache values; nothing is redrawn until the next call menu or
        // dialog reads them.
        callPriceViewModel.voiceChatPrice.observe(this) {
            pollIntervalMs = it
        }
        callPriceViewModel.videoChatPrice.observe(this) {
            maxCallDurationMs = it
        }
        callPriceViewModel.coinPriceText.observe(this) {
            nickname = it
        }
        callPriceViewModel.freeCallText.observe(this) {
            alias = it
        }
        socialProfileViewModel.remarkHint.observe(this) {
            binding.nicknameText.text = it
        }

        // Each event is consumed once through getContentIfNotHandled, and a null result counts as
        // not handled. A successful greeting marks the cached profile as greeted, switches the
        // button to messaging and asks the conversation list to refresh.
        greetingViewModel.sentEventLive.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                profileResponse?.hasGreeting = 1
                updateGreetingButton()
                EventBus.getDefault().post(RefreshConversationListEvent())
            }
        }
        greetingViewModel.uploadGreetingEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                showUploadGreetingGuide(this)
            }
        }
        greetingViewModel.failureEventLive.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                showRechargeTipDialog(context, "您的余额不足，充值后就可以立即发起打招呼别让ta等太久哦～。")
            }
        }
    }

    /**
     * Refreshes both voice and video prices for the target; the isAlias2 flag is passed through to
     * the view model.
     */
    private fun refreshCallPrice() {
        callPriceViewModel.refreshPrices(targetUserId, ChatIdentityHelper.isAlias2())
    }

    // 绑定用户ID及基本资料标签
    private fun bindBasicInfo(response: SocialProfileResponse) {
        binding.userIdText.text = "（ID：${response.userId}）"
        // Empty parts are dropped after formatting. For example, a height of 0 and an empty
        // hometown produce no chip, while a height of 170 gives "170cm".
        val infoItems =
            listOf(
                if (response.height > 0) {
                    "${response.height}cm"
                } else {
                    ""
                },
                response.vocation,
                response.education,
                response.marriage,
                response.house,
                if (response.hometown.isEmpty()) "" else "家乡 ${response.hometown}",
                if (response.minMonthIncome.isEmpty()) "" else "月收入${response.minMonthIncome}",

                ).filter { it.isNotEmpty() }

        // If every item is empty, the empty placeholder replaces the chip group; otherwise one
        // non-checkable chip is inflated per item.
        if (infoItems.isEmpty()) {
            binding.basicInfoEmpty.visibility = View.VISIBLE
            binding.basicInfoGroup.visibility = View.GONE
        } else {
            infoItems.forEach { item ->
                val chip = LayoutInflater.from(context).inflate(
                    R.layout.social_profile_chip, binding.basicInfoGroup, false
                ) as Chip
                chip.text = item
                chip.isCheckable = false
                binding.basicInfoGroup.addView(chip)
            }
        }
    }

    // 控制底部沟通区域、打招呼和发消息按钮
    private fun bindActionButtons(response: SocialProfileResponse) {
        // The bottom action area is shown only to viewers who are not the owner and for whom
        // isAliasMatch returns false. The greeting button is always hidden when the page was
        // opened from a conversation.
        val isAnchor = ChatIdentityHelper.isHostType(response.userType)
        val showActions = !isSelf && !ChatIdentityHelper.isAliasMatch(isAnchor)
        binding.bottomSpace.visibility = if (showActions) View.VISIBLE else View.GONE
        binding.communicateLayout.visibility = if (showActions) View.VISIBLE else View.GONE
        binding.greetingOrChat.visibility = if (fromConversation) View.GONE else View.VISIBLE
        updateGreetingButton()
        binding.sendMessage.setOnClickListener { onSendMessageClick(response) }
        bindCpLevelClick(response.cpLevel)
    }

    private fun bindInfoCompletion(infoComplete: Int) {
        // Only completion values below 70 show the prompt, so 65 shows it and 70 does not. The
        // click goes through requireAudit before opening the detail editor.
        if (infoComplete < 70) {
            binding.completeInfo.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    audioViewModel.requireAudit {
                        ProfileDetailActivity.start(context, true)
                    }
                }
            }
        }
    }


    private fun setupToolbar() {
        ImmersionBar.setTitleBar(this, binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * 发送通话请求
     * @param isVideo     是否视频通话，true=视频，false=语音
     * @param callPrice   用户的 cpLevel
     * @param isFreeMinute 是否免费分钟
     */
    private fun sendCall(
        isVideo: Boolean,
        callPrice: Int,
        isFreeMinute: Boolean,
    ) {
        // Any running match is stopped first. On the isAlias2 branch the free-minute flag is used
        // and callPrice is ignored; on the other branch the price is used, the free-minute flag is
        // not passed, and the final argument is fixed to false.
        matchViewModel.stopMatch()
        if (ChatIdentityHelper.isAlias2()) {
            audioViewModel.startInviteCall(targetUserId.toString(), isVideo, isFreeMinute)
        } else {
            audioViewModel.routeCall(
                targetUserId.toString(),
                callPrice,
                isVideo,
                false,
            )
        }
    }

    private fun onCallClicked(callPrice: Int) {
        MobclickAgent.onEvent(context, "voice_profile_call_clicked")
        // Voice calls from the menu are always paid, which is why isFreeMinute is false.
        checkAudioPermission { sendCall(false, callPrice, false) }
    }

    private fun onMessageClicked(response: SocialProfileResponse) {
        MobclickAgent.onEvent(context, "voice_profile_send_message_clicked")
        // Maps the profile to the IM user model and navigates to the conversation route with it as
        // the "target_user" parcelable.
        val imUser = IMUserMapper.fromSocialProfile(response)
        ARouter.getInstance().build("/rong/activity/conversation")
            .withParcelable("target_user", imUser).navigation()
    }

    private fun bindAudioPlayer(audioAddress: String, audioDuration: Int) {
        // Audio is shown only when there is both an address and a positive duration; the player is
        // added as a lifecycle observer only in that case.
        val hasAudio = audioAddress.isNotEmpty() && audioDuration > 0
        binding.playView.visibility = if (hasAudio) View.VISIBLE else View.GONE
        if (hasAudio) {
            lifecycle.addObserver(binding.playView)
            binding.playView.setAudio(audioAddress, audioDuration, true)
        }
    }

    private fun bindProfile(response: SocialProfileResponse) {
        // remarkName is computed first because fetchRemark uses it; isFollowing is seeded from the
        // response before the action buttons and menu read it.
        remarkName = ChatIdentityHelper.formatId(targetUserId, response.userType)
        bindPhotos(response.avatar, response.bigAvatar, response.albums)
        bindAudioPlayer(response.audioAddress, response.audioTime)
        bindInfoCompletion(response.infoComplete)
        val vipType = response.vipType
        socialProfileViewModel.fetchRemark(remarkName, response.nickName)
        binding.nicknameText.setTextColor(if (vipType.isGoldVip) goldVipNameColor() else Color.BLACK)
        // 设置状态标签
        ProfileTextFormatter.INSTANCE.setOnlineStatusText(binding.onlineStatus, response.active == 1, response.onlineStatus)
        // 性别、年龄、城市、VIP 等信息
        binding.chipGroup.bind(
            gender = response.gender,
            age = response.age,
            location = response.currCity,
            locationHidden = response.geoState == 1,
            memberType = vipType,
            authStatus = response.auth,
        )
        // A followStatus of 1 means following; any other value is treated as not following.
        isFollowing = response.followStatus == 1
        bindSignature(response.signature)
        bindBasicInfo(response)
        bindStateList(response.userId, response.nickName, response.personNewsBriefVoList)
        bindVideos(response.videos)
        bindTags(response.friendTags)
        bindActionButtons(response)
    }

    // 绑定个性签名
    private fun bindSignature(signature: String) {
        binding.signatureText.text = signature.ifEmpty { "Ta什么都没留下" }
    }

    // 绑定动态列表
    private fun bindStateList(
        userId: Int,
        nickname: String,
        personNewsBriefVoList: List<StateBrief>,
    ) {
        if (personNewsBriefVoList.isEmpty()) {
            binding.stateEmpty.visibility = View.VISIBLE
            binding.stateList.visibility = View.GONE
        } else {
            val adapter = ProfileStateAdapter()
            binding.stateList.adapter = adapter
            // At most four entries are shown; for a list of 6 the sublist is 0 to 4, and for a
            // list of 2 it is 0 to 2. Tapping the header or any entry opens the full list.
            adapter.replaceAll(personNewsBriefVoList.subList(0, min(personNewsBriefVoList.size, 4)))
            if (personNewsBriefVoList.isNotEmpty()) {
                binding.stateHeader.setOnClickListener {
                    UserStateListActivity.start(context, userId, nickname)
                }
                binding.stateMore.visibility = View.VISIBLE
                adapter.setItemClickListener { _, _ ->
                    UserStateListActivity.start(context, userId, nickname)
                }
            }
        }
    }

    // 绑定兴趣标签 (性格外形)
    private fun bindTags(tags: List<TagBean>) {
        if (tags.isEmpty()) {
            binding.tagEmpty.visibility = View.VISIBLE
            binding.tagGroup.visibility = View.GONE
        } else {
            // Type 0 uses the hobby chip layout, and any other type uses the character and
            // appearance layout.
            tags.forEach { tag ->
                val layoutId =
                    if (tag.type == 0) R.layout.profile_tag_chip_hobby else R.layout.profile_tag_chip_character_appearence
                val chip = LayoutInflater.from(context).inflate(layoutId, binding.tagGroup, false) as Chip
                chip.text = tag.content
                chip.isCheckable = false
                binding.tagGroup.addView(chip)
            }
        }
    }

    //绑定视频
    private fun bindVideos(videos: List<Video>) {
        if (videos.isEmpty()) {
            binding.videoEmpty.visibility = View.VISIBLE
            binding.videoList.visibility = View.GONE
        } else {
            val adapter = GalleryAdapter()
            binding.videoList.adapter = adapter
            // Each video becomes a gallery model holding its url, its time as a string and its
            // thumbnail url. A tap opens the pager at the tapped position over the same list.
            val galleryItemUiModelList = ArrayList<GalleryUiModel>()
            videos.forEach {
                galleryItemUiModelList.add(GalleryUiModel(it.url, it.time.toString(), it.minUrl))
            }
            adapter.setData(galleryItemUiModelList)
            adapter.setOnItemClickListener { _, position ->
                GalleryPagerActivity.start(
                    context,
                    "",
                    position,
                    galleryItemUiModelList
                )
            }
        }
    }


    // 绑定相册照片列表
    private fun bindPhotos(
        defaultAvatar: String,
        bigAvatar: String?,
        albums: List<Album>,
    ) {
        val imageUrlList = mutableListOf<String>()

        // The large avatar goes first when present. The default avatar is used only when there is
        // no large avatar and no album, so with albums and no large avatar the list holds album
        // urls only.
        when {
            !bigAvatar.isNullOrEmpty() -> {
                imageUrlList.add(bigAvatar)
            }

            albums.isEmpty() -> { // 无相册时使用默认头像
                imageUrlList.add(defaultAvatar)
            }
        }

        imageUrlList.addAll(albums.map { it.url })

        // Trace: with no large avatar and 7 albums, the list has 7 urls and subList(5, 7) holds
        // the last two, leaving 5. With a large avatar and 7 albums, the list has 8 urls and
        // subList(5, 7) holds indices 5 and 6. removeAll drops every url equal to one in that
        // range.
        if (albums.size > 5) {
            val removeImageUrlList = imageUrlList.subList(5, albums.size)
            imageUrlList.removeAll(removeImageUrlList.toSet())
        }

        updatePhotoIndex(1, imageUrlList.size)
        val pagerAdapter = PhotoPagerAdapter(imageUrlList)
        binding.photoPager.adapter = pagerAdapter
        // Only page selection matters here; page 0 shows as index 1, so with 3 photos the last
        // page reads 3 of 3.
        binding.photoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updatePhotoIndex(position + 1, imageUrlList.size)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.scrollView.run {
            // Resets the scroll position to the top 20 ms after the sections have been bound.
            postDelayed({ scrollTo(0, 0) }, 20)
        }
    }


    private fun updatePhotoIndex(position: Int, totalCount: Int) {
        // The string resource receives the 1-based position followed by the total count.
        binding.photoIndex.text = getString(
            R.string.social_profile_photo_index,
            position,
            totalCount
        )
    }

    // 根据是否已打招呼更新按钮
    private fun updateGreetingButton() {
        // Without a loaded profile there is nothing to decide on, so the button is left unchanged.
        val socialProfile = profileResponse ?: return
        if (socialProfile.hasGreeting == 1) {
            binding.greetingOrChat.setBackgroundResource(R.drawable.profile_message_large_icon)
            binding.greetingOrChat.setOnClickListener { view ->
                noFastClick(view) { onMessageClicked(socialProfile) }
            }
            binding.sendMessage.visibility = View.GONE
        } else {
            binding.greetingOrChat.setBackgroundResource(R.drawable.profile_greeting_large_icon)
            binding.greetingOrChat.setOnClickListener { onGreetClick(socialProfile) }
            binding.sendMessage.visibility = if (fromConversation) View.GONE else View.VISIBLE
        }
    }

    private fun bindCpLevelClick(cpLevel: Int) {
        // The cpLevel captured here is passed to every call option the menu offers.
        binding.callButton.setOnClickListener { view ->
            noFastClick(view) { onClickMore(view, cpLevel) }
        }
    }

    private fun onClickMore(view: View, level: Int) {
        // The three callbacks start a paid voice call, a paid video call and a free-minute video
        // call, in that order; the cached price fields fill the menu text.
        showCallMenu(
            view,
            level,
            remarkName,
            authController.isLoggedIn(),
            pollIntervalMs,
            nickname,
            maxCallDurationMs,
            alias,
            { onCallClicked(level) },
            { checkVideoPermissionAndCall(level, false) },
            { checkVideoPermissionAndCall(level, true) },
        )
    }

    /**
     * 检查音视频权限并发起视频通话
     * @param callPrice    用户的 cpLevel
     * @param isFreeMinute 是否免费分钟
     *
     */
    private fun checkVideoPermissionAndCall(
        callPrice: Int,
        isFreeMinute: Boolean,
    ) {
        // The video call is sent only through the callback given to checkVideoPermissions.
        checkVideoPermissions(rxPermissions, {
            sendCall(true, callPrice, isFreeMinute)
        })
    }

    /**
     * 显示通话确认弹窗
     * @param userId 目标用户或主播id
     * @param isFreeMinute 是否免费分钟
     */
    private fun showCallPriceDialog(userId: String, isFreeMinute: Boolean) {
        // Opened by the paid and free call-target observers. On confirm it stops any match before
        // starting a direct call to the given id.
        val dialog = ProfileCallDialog.newInstance(isFreeMinute, maxCallDurationMs)
        dialog.setOnConfirmListener(object : ProfileCallDialog.OnConfirmListener {
            override fun onConfirm() {
                matchViewModel.stopMatch()
                audioViewModel.startDirectCall(userId, isFreeMinute)
            }
        })
        dialog.show(supportFragmentManager, null)
    }

    private fun onGreetClick(response: SocialProfileResponse) {
        // The greeting is sent through greetingViewModel; its outcome returns through the sent,
        // upload and failure events observed in observeViewModels.
        noFastClick(binding.greetingOrChat) {
            this.onGreetClicked(response)
        }
    }

    private fun onGreetClicked(response: SocialProfileResponse) {
        greetingViewModel.greet(response.userId)
    }

    private fun onSendMessageClick(response: SocialProfileResponse) {
        noFastClick(binding.sendMessage) {
            this.onMessageClicked(response)
        }
    }


}
