/*
 * Builds the Me tab: it inflates the view binding, observes several view models and shared data
 * sources, and fills the profile header, balances, visitor and member rows and entry items from
 * the basic-info response. refreshPage is the one reload path. It runs on first view creation
 * unless the sticky refresh event already ran it, on pull-to-refresh, on reselecting the tab and
 * after the profile editor returns OK. Each basicInfoLiveData emission, and a state restore, goes
 * through setBasicInfo, which caches the response in basicInfo for settings, saved state and later
 * observers. The binding exists only between onCreateView and onDestroyView, while EventBus
 * registration spans onCreate to onDestroy.
 */
package mainpage.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthController
import app.base.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.ivp.core.api.model.MyBasicInfoResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.IvpSettingActivity
import com.welvidor.natives.ivp.NotLoginActivity
import com.welvidor.natives.ivp.beauty.FaceBeautyActivity
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent
import com.welvidor.natives.ivp.common.widget.ImRefreshHeader
import com.welvidor.natives.ivp.customgreeting.CustomGreetingActivity
import com.welvidor.natives.ivp.income.IncomeActivity
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.natives.ivp.mainpage.charge.ChargeSettingActivity
import com.welvidor.natives.ivp.mainpage.mine.MineViewModel
import com.welvidor.natives.ivp.mainpage.realname.RealNameActivity
import com.welvidor.natives.ivp.member.MemberActivity
import com.welvidor.natives.ivp.member.MemberViewModel
import com.welvidor.natives.ivp.member.visit.VisitorActivity
import com.welvidor.natives.ivp.profile.ProfileDetailActivity
import com.welvidor.natives.ivp.setting.privatesetting.PrivateSettingActivity
import com.welvidor.natives.ivp.ralsania.UserStateListActivity
import com.welvidor.rongim.AudioViewModel
import com.welvidor.rongim.contact.RelationshipActivity
import com.welvidor.rongim.other.rocket.RocketDetailActivity
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMineBinding
import databinding.ItemPrivacySwitchesBinding
import databinding.ItemUserDisturbBinding
import app.poster.CustomAlertDialog
import app.shared.MainTabReSelectedEvent
import app.shared.MainTabSelectedEvent
import app.greeting.CustomGreetingViewModel
import app.core2.AccountStore
import app.core2.AppNavigator
import app.core2.BalanceHelper
import app.core2.DeviceInfo
import app.image.ImageLoader
import java.util.Locale
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.crypto.RealCertStatus
import app.crypto.RealCertStatusManager
import app.crypto.RealCertificateDialogFragment
import session.ChargeConfig
import app.ivp.UserSession
import com.umeng.analytics.MobclickAgent as StatsHelper
import app.core.ClipboardUtils
import app.core.Logger2 as Logger
import app.core.ToastUtil
import util.TouchAreaHelper
import app.core.ViewUtils
import app.core.VipBadgeBinder.isVip as isVipMember
import app.core.noFastClick
import util.toEtpFlag

@AndroidEntryPoint
class MineFragment : HiltMineFragmentBase() {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the cached response and
         * onViewStateRestored reads it back.
         */
        const val BASIC_INFO_KEY = "basic_info"
    }

    @Inject
    lateinit var realCertStatusManager: RealCertStatusManager

    @Inject
    lateinit var userInMemoryDatasource: UserInMemoryDatasource

    @Inject
    lateinit var authController: AuthController

    /**
     * ViewModelProvider(this) scopes each model to this fragment, so the instances survive view
     * recreation but are not shared with the host activity. The lazy models are first created when
     * observeViewModels runs from onCreateView.
     */
    private val audioViewModel by lazy { ViewModelProvider(this).get(AudioViewModel::class.java) }
    private val mineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    private val memberViewModel by lazy { ViewModelProvider(this).get(MemberViewModel::class.java) }

    private val inviteViewModel by lazy { ViewModelProvider(this).get(CustomGreetingViewModel::class.java) }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMineBinding? = null
    /**
     * Throws outside that window, so code that may run without a view, such as refreshPage reached
     * from the sticky event, must check _binding first.
     */
    private val binding: FragmentMineBinding get() = _binding!!

    /**
     * Created in onCreateView and needed by requestCameraPermission.
     */
    private lateinit var rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions
    /**
     * Holds the camera permission request so onDestroy can dispose it.
     */
    private var permissionDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Registration of the soft-keyboard listener; replaced on each setInvitationCodeEntry call and
     * released in onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null
    /**
     * Last basic-info response. It stays null until the first emission or a restore, and
     * openSettings does nothing while it is null.
     */
    private var basicInfo: MyBasicInfoResponse? = null
    /**
     * True when the response's member field is 1; passed to the visitor screen.
     */
    private var isMember = false
    // The Me tab always draws under the status bar through ImmersionBar.
    private val immersionBarEnabled = true
    /**
     * Set by the sticky type-2 refresh event; when true, onViewCreated skips its own refresh
     * because the event handler already ran one.
     */
    private var infoSynced = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. Only RESULT_OK from the profile editor reloads the page.
     */
    private val profileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.i("doRequest")
            refreshPage()
        }
    }

    /**
     * Copies the user id as plain text and shows the toast from the copy callback.
     */
    private fun onUserIdClick(info: MyBasicInfoResponse, view: View) {
        ClipboardUtils.copyText(view.context, info.userId.toString()) { ToastUtil.showShortToast("复制成功") }
    }

    /**
     * Opens settings with the cached response, so it waits for at least one basic-info emission.
     */
    private fun openSettings() {
        if (basicInfo == null) {
            return
        }
        val intent = Intent(requireContext(), IvpSettingActivity::class.java)
        intent.putExtra("avatarUrl", basicInfo!!.avatar)
        intent.putExtra("nickname", basicInfo!!.nickname)
        intent.putExtra("gender", basicInfo!!.gender)
        intent.putExtra("mobileNo", basicInfo!!.mobileNo ?: "")
        IvpSettingActivity.start(requireContext(), basicInfo!!)
    }

    /**
     * Starts the profile and visitor loads, whose results arrive through the observers.
     * finishRefresh runs right after the calls, not from an observer. The _binding check matters
     * because the sticky event can call this before any view exists.
     */
    private fun refreshPage() {
        mineViewModel.loadMyInfo()
        memberViewModel.loadVisitor(getUid())
        if (_binding != null) {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun openProfileDetail() {
        // The editor is launched only inside the requireAudit callback. Going through
        // profileLauncher lets an OK result refresh the page.
        audioViewModel.requireAudit {
            profileLauncher.launch(
                Intent(context, ProfileDetailActivity::class.java).apply {
                    putExtra("modify_profile", true)
                }
            )
        }
    }

    private fun showCertificateDialog() =
        RealCertificateDialogFragment.newInstance().show(childFragmentManager, null)

    /**
     * Returns null and does nothing when the fragment has no activity.
     */
    private fun doLogin() = (activity as MainActivity?)?.doLogin()

    /**
     * Logs the follow analytics event, then shows a toast when the count is zero or negative.
     * Otherwise it opens the relationship screen with 0, where the fans handler passes 1.
     */
    private fun refreshFollowNum(num: Int) {
        MobclickAgent.onEvent(requireContext(), "entry_mine_follow")
        if (num <= 0) {
            ToastUtil.showResToast(com.faceunity.nama.R.string.imi_toast_profile_none_followed)
        } else {
            RelationshipActivity.start(requireContext(), 0)
        }
    }

    private fun setupFansClick(num: Int) {
        MobclickAgent.onEvent(requireContext(), "entry_mine_fans")
        if (num <= 0) {
            ToastUtil.showResToast(com.faceunity.nama.R.string.imi_toast_profile_none_fans)
        } else {
            RelationshipActivity.start(requireContext(), 1)
        }
    }

    /**
     * isLogin is the value captured in initEvent. Logged-out users are sent to login instead of
     * recharge.
     */
    private fun onRechargeClick(isLogin: Boolean) {
        StatsHelper.onEvent(requireContext(), "entry_mine_recharge")
        if (!isLogin) {
            doLogin()
            return
        }
        BalanceHelper.recharge("", 7)
    }

    private fun onVisitorClick(view: View) = VisitorActivity.launch(requireContext(), isMember)

    private fun onMemberClick(view: View) = MemberActivity.start(requireContext())

    private fun onIncomeClick(view: View) = IncomeActivity.start(requireContext())

    /**
     * The analytics event is logged even when logged out, but settings open only for a logged-in
     * user.
     */
    private fun onSettingClick(isLogin: Boolean, view: View) {
        StatsHelper.onEvent(requireContext(), "entry_mine_setting")
        if (isLogin) {
            openSettings()
        }
    }

    /**
     * Called from onResume and when tab index 3 is selected, so the dark status-bar font is
     * reapplied whenever this page shows.
     */
    private fun setImmersionMode() {
        Logger.i("setImmersionMode: mine fragment")
        if (immersionBarEnabled) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.0f).init()
        }
    }

    /**
     * Confirming applies the change through refreshHarassSwitch. Cancelling calls cancelDisturb
     * instead, since the switch is already checked by the time the click arrives.
     */
    private fun showDisturbConfirmDialog() {
        CustomAlertDialog.Builder(requireContext())
            .setMessage("你将开启“不接收陌生人消息”，开启后你将不再收到任何陌生人的消息。")
            .setPositiveButton(com.faceunity.nama.R.string.imi_common_button_ok) { _, _ -> mineViewModel.refreshHarassSwitch() }
            .setNegativeButton(com.faceunity.nama.R.string.cancel) { _, _ -> mineViewModel.cancelDisturb() }
            .create()
            .show()
    }

    /**
     * Fills the whole page from one response and returns early on a null emission. Coin, conch and
     * the flag from peiPei == 1 are also written to UserSession so other code reads the same
     * values. It can run many times per view, after each emission or restore.
     */
    @SuppressLint("SetTextI18n")
    private fun setBasicInfo(basicInfo: MyBasicInfoResponse?) {
        if (basicInfo == null) {
            return
        }
        this.basicInfo = basicInfo
        setAvatar(basicInfo.avatar.toEtpFlag())
        binding.tvMineNick.text = basicInfo.nickname
        binding.mineId.text = "ID：${basicInfo.userId}"
        binding.copyId.setOnClickListener { onUserIdClick(basicInfo, it) }
        setFollowFansCount(basicInfo.followNum, basicInfo.fansNum)
        val coinNum = basicInfo.coinNum
        setBeanText(coinNum)
        UserSession.setCoin(coinNum)
        UserSession.setConch(basicInfo.conchNum)
        UserSession.setPeiPei(basicInfo.peiPei == 1)
        isMember = basicInfo.member == 1
        binding.mineChipGroup.bind(
            basicInfo.gender,
            basicInfo.age,
            basicInfo.area,
            locationHidden = basicInfo.geoState == 1
        )
        realCertStatusManager.setAuth(basicInfo.auth)
        // The greeting item is composed only when autoDef is 1; otherwise it is left untouched.
        if (basicInfo.autoDef == 1) {
            binding.itemGreeting.setContent {
                TitleContent(
                    mineViewModel.pelroTorList,
                    { mineViewModel.addPelroTor(it) },
                    { inviteViewModel.fetchGreetingInfo() }
                )
            }
        }
        initInviteRegisterEntry(basicInfo.showInviteEntrance == 1)
        setInvitationCodeEntry(basicInfo.showInviteCodeEntry == 1)
        initCustomerService()
        initChargeEntry()
        updateRealAuthItem(basicInfo.realAuth)
        initPrivacyOptions()
        initRocketEntry()
        // Clears the gender-specific rows before adding new ones, so repeated emissions replace
        // the row instead of stacking copies.
        binding.loadingView.removeAllViews()
        // Exact string comparison; any other gender value, including null, takes the harass-switch
        // branch.
        if (basicInfo.gender == "女") {
            initFemaleItems()
        } else {
            initHarassSwitch(basicInfo.harassSwitch)
        }
    }

    /**
     * Each click lambda captures the count from this call, so a tap uses the counts of the latest
     * response.
     */
    private fun setFollowFansCount(follow: Int, fans: Int) {
        binding.tvMineAttention.apply {
            TouchAreaHelper.expandTouchArea(this, 10, 50, 50, 50)
            text = buildRelationshipText(follow, "关注")
            setOnClickListener { refreshFollowNum(follow) }
        }
        binding.tvMineFans.apply {
            TouchAreaHelper.expandTouchArea(this, 10, 50, 50, 50)
            text = buildRelationshipText(fans, "粉丝")
            setOnClickListener { setupFansClick(fans) }
        }
    }

    /**
     * Zero shows the grey placeholder. Any other value is formatted with the default locale in
     * pink, e.g. 1200 becomes "1200 金豆".
     */
    private fun setBeanText(beanCount: Long) {
        binding.goldAmount.apply {
            if (beanCount == 0L) {
                text = "暂无金豆"
                setTextColor(Color.parseColor("#9A9A9A"))
            } else {
                text = String.format(Locale.getDefault(), "%d 金豆", beanCount)
                setTextColor(Color.parseColor("#FF7BC0"))
            }
        }
    }

    /**
     * Same zero/non-zero split as setBeanText, but built with a string template and shown in blue.
     */
    @SuppressLint("SetTextI18n")
    private fun setDiamondText(diamondCount: Long) {
        binding.rewardAmount.apply {
            if (diamondCount == 0L) {
                text = "暂无钻石/红钻"
                setTextColor(Color.parseColor("#9A9A9A"))
            } else {
                text = "$diamondCount 钻石/红钻"
                setTextColor(Color.parseColor("#0091FF"))
            }
        }
    }

    private fun setInvitationCodeVisible(visible: Boolean) {
        binding.invitationCodeLayout.isVisible = visible
    }

    /**
     * The previous keyboard listener is unregistered first; otherwise each basic-info emission
     * would add one more.
     */
    private fun setInvitationCodeEntry(visible: Boolean) {
        setInvitationCodeVisible(visible)
        // drop the input focus once the soft keyboard is hidden
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
            if (!isOpen) {
                binding.invitationCodeEdit.clearFocus()
            }
        }
        binding.invitationCodeConfirm.setOnClickListener {
            it.noFastClick { submitInvitationCode() }
        }
        mineViewModel.bindInvitationCodeSuccessEvent.observe(viewLifecycleOwner) {
            // Hides the code entry only when the wrapped value is true; null or false leave it
            // visible.
            if (it.getContentIfNotHandled() == true) {
                setInvitationCodeVisible(false)
            }
        }
    }

    /**
     * Only surrounding whitespace is trimmed before the text goes to the view model.
     */
    private fun submitInvitationCode() {
        binding.invitationCodeEdit.text.trim().toString().run { mineViewModel.bindInvitationCodeWithCheck(this) }
    }

    /**
     * Besides loading the image, it stores the avatar in UserSession and in AccountStore under the
     * current session user id.
     */
    private fun setAvatar(avatar: String) {
        ImageLoader.load(requireContext(), binding.ivMineAvatar, avatar)
        UserSession.setAvatar(avatar)
        AccountStore.updateAvatar(UserSession.getUserId(), avatar)
    }

    /**
     * Beauty tools need camera, audio and storage together; RxPermissions emits true only when
     * every requested permission is granted.
     */
    private fun requestCameraPermission() {
        permissionDisposable = rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).subscribe { granted ->
            if (granted) {
                FaceBeautyActivity.start(requireContext())
            } else {
                ToastUtil.showShortToast("缺少必要权限")
            }
        }
    }

    /**
     * Code 0 shows an empty detail and opens the certificate dialog on click. Any other code shows
     * the completed label and the click does nothing.
     */
    private fun initCertificateItem(status: RealCertStatus) {
        binding.itemCertificate.setContent {
            val text = if (status.code == 0) "" else "已完成"
            CertificateItemContent(
                text,
                mineViewModel.pelroTorList,
                { mineViewModel.addPelroTor(it) },
            ) {
                if (status.code == 0) {
                    showCertificateDialog()
                }
            }
        }
    }

    private fun initRocketEntry() {
        binding.itemActive.setOnClickListener {
            it.noFastClick { RocketDetailActivity.start(requireContext()) }
        }
    }

    private fun initCustomerService() {
        binding.itemCustomerService.setOnClickListener {
            it.noFastClick { AppNavigator.openCustomerService() }
        }
    }

    /**
     * Visibility is read from ChargeConfig on every fill, so the item follows the current config.
     */
    private fun initChargeEntry() {
        binding.itemCharge.apply {
            isVisible = ChargeConfig.isChargeEnabled()
            setOnClickListener { onChargeSettingClick(it) }
        }
    }

    private fun onChargeSettingClick(view: View) {
        view.noFastClick { ChargeSettingActivity.start(requireContext()) }
    }

    /**
     * Checks run in order, real-person status first and then phone binding. Only when both pass
     * does the real-name screen open. return@noFastClick leaves only the lambda.
     */
    private fun onRealNameClick(view: View) {
        view.noFastClick {
            if (realCertStatusManager.status != RealCertStatus.PASSED) {
                ToastUtil.showShortToast("请先完成真人认证")
                return@noFastClick
            }

            if (UserSession.getPhone().isNullOrEmpty()) {
                ToastUtil.showShortToast("请先绑定手机号")
                return@noFastClick
            }

            RealNameActivity.start(requireContext())
        }
    }

    /**
     * Called from setBasicInfo and from the real-name status observer, so whichever runs last
     * decides the row. Removing the listener makes a completed row inert.
     */
    private fun updateRealAuthItem(status: Int) {
        binding.itemRealNameAuth.apply {
            // status 2: real-name verification already completed
            if (status == 2) {
                setDetail("已完成")
                setOnClickListener(null)
            } else {
                setDetail("")
                setOnClickListener { onRealNameClick(it) }
            }
        }
    }

    private fun initPrivacyOptions() {
        binding.itemPrivate.setOnClickListener {
            it.noFastClick { PrivateSettingActivity.start(requireContext()) }
        }
    }

    /**
     * Each switch's checked state is driven by an observer and each click is delegated to the view
     * model. refreshDisturbStatus then loads the initial values.
     */
    private fun initFemaleItems() {
        val switchesBinding = ItemPrivacySwitchesBinding.inflate(layoutInflater)
        binding.loadingView.addView(switchesBinding.root)
        mineViewModel.audioDisturbLiveData.observe(viewLifecycleOwner) {
            switchesBinding.switchOne.isChecked = it
        }
        mineViewModel.videoDisturbLiveData.observe(viewLifecycleOwner) {
            switchesBinding.switchTwo.isChecked = it
        }
        mineViewModel.harassSwitchLiveData.observe(viewLifecycleOwner) {
            switchesBinding.switchThree.isChecked = it
        }
        switchesBinding.switchOne.setOnClickListener { mineViewModel.refreshVideoDisturb() }
        switchesBinding.switchTwo.setOnClickListener { mineViewModel.refreshAudioDisturb() }
        switchesBinding.switchThree.setOnClickListener { mineViewModel.refreshOpenState() }
        mineViewModel.refreshDisturbStatus()
    }

    /**
     * With harassSwitch 0 no row is added, and the in-memory user's userDisturbOpen is cleared.
     * Otherwise the row mirrors harassSwitchLiveData into both the switch and the in-memory user.
     * It is seeded with harassSwitch == 2, so 1 gives false and 2 gives true.
     */
    private fun initHarassSwitch(harassSwitch: Int) {
        if (harassSwitch == 0) {
            userInMemoryDatasource.getMyInfo().value?.run { userDisturbOpen = false }
            return
        }
        val harassSwitchBinding = ItemUserDisturbBinding.inflate(layoutInflater)
        binding.loadingView.addView(harassSwitchBinding.root)
        mineViewModel.harassSwitchLiveData.observe(
            viewLifecycleOwner,
        ) {
            harassSwitchBinding.switchButton.isChecked = it
            userInMemoryDatasource.getMyInfo().value?.run { userDisturbOpen = it }
        }
        mineViewModel.setAudioDisturbValue(harassSwitch == 2)
        // Turning the switch on needs the confirmation dialog, while turning it off is applied
        // directly.
        harassSwitchBinding.switchButton.setOnClickListener {
            // switch button check status changed before onclick
            if (harassSwitchBinding.switchButton.isChecked) {
                showDisturbConfirmDialog()
            } else {
                mineViewModel.refreshHarassSwitch()
            }
        }
    }

    /**
     * Shown only when the user is not authenticated and the response flag is set. The
     * authentication observer recomputes this later from the cached response.
     */
    private fun initInviteRegisterEntry(visible: Boolean) {
        binding.itemShare.apply {
            isVisible = authController.isAuthenticated().not() && visible
            setOnClickListener { onInviteRegisterEntryClick(it) }
        }
    }

    private fun onInviteRegisterEntryClick(view: View) {
        view.noFastClick {
            val mainActivity = (activity as? MainActivity)
            mainActivity?.launchInviteRegister()
        }
    }

    /**
     * Sizes the spacer view to the status-bar height so content starts below the bar the immersive
     * mode draws under.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(root: View) {
        super.initView(root)
        val layoutParams = binding.statusBarView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ViewUtils.statusBarHeight(requireContext())
        binding.statusBarView.layoutParams = layoutParams
        binding.composeView.setContent {
            EditProfileEntry(mineViewModel.pelroTorList) { openProfileDetail() }
        }
    }

    /**
     * isLogin is computed once here, and every handler below captures that value.
     */
    override fun initEvent() {
        val isLogin = getUid() > 0
        binding.btnEditProfile.setOnClickListener { openProfileDetail() }
        binding.settingView.setOnClickListener { onSettingClick(isLogin, it) }
        binding.rechargeLayout.setOnClickListener { onRechargeClick(isLogin) }
        binding.beautyToolLayout.setOnClickListener { requestCameraPermission() }
        binding.socialLayout.setOnClickListener { UserStateListActivity.start(requireContext()) }
        TouchAreaHelper.expandTouchArea(binding.tvMineVisitors, 0, 100, 0, 100)
        binding.tvMineVisitors.setOnClickListener { onVisitorClick(it) }
        binding.memberLayout.setOnClickListener { onMemberClick(it) }
        binding.incomeView.setOnClickListener { onIncomeClick(it) }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and are added again
     * when the view is recreated.
     */
    private fun observeViewModels() {
        mineViewModel.needLogin.observe(viewLifecycleOwner) {
            doLogin()
        }
        mineViewModel.basicInfoLiveData.observe(viewLifecycleOwner) {
            setBasicInfo(it)
        }
        // This update also goes to setBeanText, the same gold-bean label filled from the response
        // and in onResume.
        mineViewModel.diamondNumLiveData.observe(viewLifecycleOwner) {
            setBeanText(it)
        }
        mineViewModel.giftDiamondNumLiveData.observe(viewLifecycleOwner) {
            setDiamondText(it)
        }
        memberViewModel.memberText.observe(viewLifecycleOwner) { resId ->
            binding.tvMemberStatus.text = getString(resId)
        }
        memberViewModel.viewNum.observe(viewLifecycleOwner) { num ->
            binding.tvMineVisitors.text = buildRelationshipText(num, "访客")
        }
        memberViewModel.viewAdd.observe(viewLifecycleOwner) { num ->
            binding.tvNewVisitorCount.apply {
                isVisible = num > 0
                text = num.toString()
            }
        }
        // INVISIBLE rather than GONE keeps the icon's layout space when the type is not a VIP
        // type.
        memberViewModel.vipType.observe(viewLifecycleOwner) { memberType ->
            binding.memberBadgeView.setType(memberType)
            binding.memberIcon.visibility = if (isVipMember(memberType)) View.VISIBLE else View.INVISIBLE
        }
        inviteViewModel.greetingInfo.observe(viewLifecycleOwner) {
            CustomGreetingActivity.start(requireContext(), it)
        }
        inviteViewModel.loading.observe(viewLifecycleOwner) { show ->
            toggleLoading(show)
        }
        realCertStatusManager.certStatus.observe(viewLifecycleOwner) { status ->
            binding.mineChipGroup.setAuthStatus(status.code)
            initCertificateItem(status)
        }
        // The in-memory user overrides the avatar, the rocket item visibility and the location
        // chip. It also writes geoState back into the cached response, true to 1 and false to 0,
        // so saved state matches what is shown.
        userInMemoryDatasource.getMyInfo().observe(viewLifecycleOwner) { info ->
            if (info != null) {
                ImageLoader.load(requireContext(), binding.ivMineAvatar, info.avatar.toEtpFlag())
                binding.itemActive.isVisible = info.auth
                binding.mineChipGroup.setLocationHidden(info.hideLocation)
                basicInfo?.geoState = if (info.hideLocation) 1 else 0
            }
        }
        userInMemoryDatasource.getRealNameStatus().observe(viewLifecycleOwner) { status ->
            updateRealAuthItem(status)
        }
        // Uses the cached flag; with no response yet, the comparison is false and the item hides.
        authController.authenticatedState.observe(viewLifecycleOwner) { authenticated ->
            binding.itemShare.isVisible = !authenticated && basicInfo?.showInviteEntrance == 1
        }
    }

    /**
     * The binding is inflated before observers register, because their callbacks write to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        rxPermissions = com.tbruyelle.rxpermissions2.RxPermissions(this)
        observeViewModels()
        setBindingRoot(binding.root)
        return binding.root
    }

    /**
     * In dark mode the top background is replaced with a fixed gradient. Load-more is disabled, so
     * pull-to-refresh only reloads through refreshPage.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (DeviceInfo.isDarkMode()) {
            binding.topBackground.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor("#DEC9FF"), Color.parseColor("#EDEDF3"))
            )
        }
        binding.refreshLayout.apply {
            setRefreshHeader(
                ImRefreshHeader(requireContext()).apply {
                    setBackgroundColor(Color.parseColor("#FFF0F0"))
                }
            )
            setEnableLoadMore(false)
            setOnRefreshListener { refreshPage() }
        }
        if (infoSynced.not()) {
            Logger.i("request info onViewCreated")
            refreshPage()
        }
    }

    /**
     * Refills the views from the saved response before any new data arrives.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            getParcelable<MyBasicInfoResponse>(BASIC_INFO_KEY)?.let {
                setBasicInfo(it)
            }
        }
    }

    /**
     * Stores null when no response has arrived yet; restore then skips setBasicInfo.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BASIC_INFO_KEY, basicInfo)
    }

    /**
     * Sticky, so an event posted before registration in onCreate is still delivered. Only type 2
     * is handled, and it may run before the view exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNeedRefresh(event: MainPageRefreshEvent) {
        if (event.type == 2) {
            Logger.i("on user info synced")
            infoSynced = true
            refreshPage()
        }
    }

    /**
     * Only index 3 reapplies the status-bar style.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelected(event: MainTabSelectedEvent) {
        if (event.index == 3) {
            setImmersionMode()
        }
    }

    /**
     * Reselecting index 3 reloads the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelected(event: MainTabReSelectedEvent) {
        if (event.index == 3) {
            refreshPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events arrive even while no view
        // exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Builds the count, a line break and then the label, with only the label set to 9 dp. For
     * example, 12 and the follow label give "12" over the label, and the span covers the label's
     * characters at the end of the builder.
     */
    private fun buildRelationshipText(count: Int, label: String): SpannableStringBuilder {
        val result = SpannableStringBuilder(count.toString() + System.getProperty("line.separator"))
        val sizeSpan = AbsoluteSizeSpan(9, true)
        result.append(label).setSpan(sizeSpan, result.length - label.length, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Drops the keyboard listener and the binding. The view models and EventBus registration stay
     * until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        _binding = null
    }

    /**
     * Undoes the EventBus registration from onCreate and disposes any pending permission request.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        permissionDisposable?.dispose()
    }

    /**
     * For a logged-in user, it shows the session's cached currency right away and then reloads
     * currency and visitors. The recharge hint shows only when hasRecharged is 0 and isPeiPei is
     * false. With no user id it starts NotLoginActivity on every resume.
     */
    override fun onResume() {
        super.onResume()
        setImmersionMode()

        val user = UserSession.getUser()
        Logger.i("onResume")
        if (user.uid > 0) {
            setBeanText(user.virtualCurrency)
            binding.rechargeHint.isVisible = user.hasRecharged == 0 && !user.isPeiPei
            mineViewModel.loadCurrency()
            memberViewModel.loadVisitor(getUid())
        } else {
            NotLoginActivity.start(requireContext())
        }
    }
}
