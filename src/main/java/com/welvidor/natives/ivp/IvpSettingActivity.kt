/*
 * Runs the account settings screen: it takes a user-info parcel passed through start, copies its
 * fields into local state, then wires switches, rows and a logout button. onCreate must call
 * readUserInfoFromIntent before setupViews and refreshUserInfo, since both read the fields it
 * fills. The push, location, personality and notification sound switches send changes to
 * SettingViewModel and take their shown state back from its LiveData, while the custom
 * notification switch writes straight to SharedPrefs. Nickname and mobile edits open other screens
 * through result launchers and update the shown text only on RESULT_OK. The update check queries
 * the server and shows either an update dialog or a "no update" dialog.
 */
package com.welvidor.natives.ivp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.welvidor.ivp.core.api.model.MyBasicInfoResponse
import com.welvidor.natives.ivp.account.AccountManagerActivity
import com.welvidor.natives.ivp.push.Push
import com.welvidor.natives.ivp.push.PushIdManager
import com.welvidor.natives.ivp.setting.AboutActivity
import com.welvidor.natives.ivp.setting.FeedbackActivity
import com.welvidor.natives.ivp.setting.SettingViewModel
import app.core.Logger2
import app.core.SharedPrefs
import app.core2.AppNavigator
import app.core2.DeviceInfo
import app.core2.PreferenceKeys
import app.core2.SystemUtils
import app.databinding2.ActivitySettingBinding
import app.di.BaseSettingActivity
import app.ivp.RongConnectionManager as RTIMManager
import app.ivp.UserSession
import app.ivp.VideoAudioMatchViewModel
import app.poster.CustomAlertDialog
import app.auth.AuthController
import chatroom.ChatRoomViewModel2 as ChatRoomInMemoryDatasource
import account.AccountDialogs
import network.ApiClient
import app.http.RtHttp
import app.params.RequestParams as ParamsFactory
import app.error.BaseErrorObserver
import app.update.UpdateDialog as UpdateDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import vita.VitaOwner
import vita.vita

@AndroidEntryPoint
class IvpSettingActivity : BaseSettingActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySettingBinding
    private val viewModel by viewModels<SettingViewModel>()

    /**
     * Shown in the nickname row; replaced by the edit screen's result when it returns RESULT_OK.
     */
    private var nickname = ""
    /**
     * An empty value means no bound number; onClick and refreshUserInfo both branch on this.
     */
    private var mobileNo: String = ""
    /**
     * Filled in readUserInfoFromIntent; reading it earlier would throw because it is lateinit.
     */
    private lateinit var sexOptions: Array<String>
    private var gender: String? = null

    /**
     * True only when the parcel's geoState is 1; it seeds the location checkbox until the view
     * model's LiveData posts a value.
     */
    private var geoEnabled = false
    private var hideStatus = 0

    /**
     * Assigned at the end of onCreate; the logout click runs after onCreate returns, so stopMatch
     * finds it set.
     */
    private lateinit var mMatchViewModel: VideoAudioMatchViewModel

    @Inject
    lateinit var imConnectManager: RTIMManager

    @Inject
    lateinit var chatRoomInMemoryDatasource: ChatRoomInMemoryDatasource

    @Inject
    lateinit var authController: AuthController

    /**
     * Evaluated once, when the instance is constructed; setupViews reads the password, push, alias
     * and hide state from this single snapshot.
     */
    private val currentUser = getCurrentUser()

    /**
     * Stays empty unless showHelpEntrance is 1; an empty value hides the help row.
     */
    private var helpEntranceUrl: String = ""

    /**
     * Every setup method reads binding, so they depend on it having been assigned here first.
     */
    override fun setContentViewByBinding() {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The order matters: the push observer is registered first, intent data is read next, and then
     * the views that use that data are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observePushSwitch()
        readUserInfoFromIntent()
        setupViews()
        // Click listeners and the nickname, mobile, version and help rows are set up only for a
        // positive uid.
        if (uid > 0) {
            initEvents()
            refreshUserInfo()
        }
        // match view model scoped to this owner through the view model library
        val vitaBuilder = vita.with(VitaOwner.Multiple(this))
        // Each branch builds a provider for its owner kind and takes VideoAudioMatchViewModel from
        // it.
        mMatchViewModel = when (vitaBuilder.owner) {
            is VitaOwner.Single -> {
                val owner = vitaBuilder.owner as VitaOwner.Single
                owner.vita.createSingleProvider(owner.owner, null)[VideoAudioMatchViewModel::class.java]
            }

            is VitaOwner.Multiple -> {
                val owner = vitaBuilder.owner as VitaOwner.Multiple
                owner.vita.createMultipleProvider(VideoAudioMatchViewModel::class.java, owner.owner, null)[VideoAudioMatchViewModel::class.java]
            }

            is VitaOwner.Global -> (vitaBuilder.owner as VitaOwner.Global).vita.createGlobalProvider(null)[VideoAudioMatchViewModel::class.java]
        }
    }

    /**
     * Handles the three views that initEvents registers with this listener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_check_update -> checkUpdate()
            R.id.btn_login_out -> {
                // Logout stops matching first, then clears the session, push registration, push
                // id, IM connection and chat room state, and finishes the screen last.
                mMatchViewModel.stopMatch()
                UserSession.logout()
                Push.getInstance().unInit(this)
                PushIdManager.clearPushId()
                imConnectManager.logout2()
                chatRoomInMemoryDatasource.clearAllState()
                finish()
            }

            R.id.ll_bind_mobile -> {
                // An ignore-case comparison with the empty string, so it is true only when a
                // number is bound; in that case the number cannot be changed here.
                if (!mobileNo.equals("", true)) {
                    showToast(R.string.imi_modify_profile_binded)
                } else {
                    val intent = Intent(mContext, IvpBindMobileActivity::class.java)
                    intent.putExtra("mobile", mobileNo)
                    mobileLauncher.launch(intent)
                }
            }
        }
    }

    private fun setupViews() {
        hideUnsupportedItems()

        setupCustomNotification()
        setupPrivacyItem()
        setupPushNotificationItem()

        // The password row is shown only for accounts with an empty openId and a non-empty
        // password; for example, openId "" with password "abc" is visible, while any non-empty
        // openId hides the row.
        if (currentUser.openId.isNotEmpty().not() && TextUtils.isEmpty(currentUser.password).not()) {
            binding.itemPassword.visibility = View.VISIBLE
        } else {
            binding.itemPassword.visibility = View.GONE
        }

        loadHideStatus()
        setNotificationSound()
        setupReceiveSwitch()
    }

    private fun checkUpdate() {
        // Builds the version-check request from the uid and device info; 1009 is passed through to
        // ApiClient.request unchanged.
        val request = ParamsFactory.versionCheck(uid, DeviceInfo.getInfo())
        RtHttp.getInstance().setObservable(
            ApiClient.request(request, 1009)
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            // Only onNext is overridden; error handling is left to BaseErrorObserver.
            override fun onNext(json: JSONObject) {
                handleVersionResponse(json)
            }
        })
    }

    private fun handleVersionResponse(json: JSONObject) {
        try {
            // "success" means a newer build exists; any other message shows the no-update dialog.
            // A missing field throws JSONException, which is caught and printed, so no dialog
            // appears.
            if (json.getString("message") == "success") {
                val showVersion = json.getString("show_version")
                val versionMessage = json.getString("version_message")
                val filePath = json.getString("file_path")
                showUpdateDialog(showVersion, versionMessage, filePath)
            } else {
                showNoUpdateDialog()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun showUpdateDialog(showNumber: String, updateMessage: String, packageUrl: String) {
        val dialog = UpdateDialogFragment.newInstance(showNumber, updateMessage, packageUrl)
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, null)
    }


    private fun showNoUpdateDialog() {
        CustomAlertDialog.Builder(this)
            .setTitle(R.string.imi_setting_update_no_title)
            .setMessage(R.string.imi_setting_update_no_msg)
            .setPositiveButton(R.string.imi_common_button_ok, null)
            .create()
            .show()
    }

    /**
     * Replaces indices 3 to 6 with "xxxx"; for example, "13812345678" becomes "138xxxx5678". It
     * also hides the bind hint.
     */
    private fun showMaskedMobile(mobile: String) {
        val builder = StringBuilder(mobile)
        Logger2.i("before,mMobileNo: $builder")
        builder.replace(3, 7, "xxxx")
        Logger2.i("after,mMobileNo: $builder")
        binding.tvMobile.text = builder
        binding.bindMobileHint.visibility = View.GONE
    }

    /**
     * 自定义通知 开关
     */
    private fun setupCustomNotification() {
        // Defaults to on when the key has never been written.
        val toggle = SharedPrefs.getInstance().getBoolean("custom_notification", true)
        binding.itemCustomNotification.checkBox.isChecked = toggle
        binding.itemCustomNotification.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.itemCustomNotification.checkBox.isChecked = isChecked
            SharedPrefs.getInstance().putBoolean("custom_notification", isChecked)
        }
    }

    private fun refreshUserInfo() {
        // Called only for a positive uid, so guests never see these rows filled.
        binding.itemNickname.setDescText(nickname)

        if (TextUtils.isEmpty(mobileNo)) {
            binding.tvMobile.setText(R.string.imi_modify_profile_unbind)
        } else {
            showMaskedMobile(mobileNo)
        }

        showVersion()

        setHelpEntrance()
    }

    private fun setHelpEntrance() {
        binding.itemHelp.apply {
            // A GONE view receives no clicks, so the listener only matters when a URL exists.
            visibility = if (helpEntranceUrl.isNotEmpty()) View.VISIBLE else View.GONE
            setOnClickListener {
                AppNavigator.openWebPageWithTitle(it.context, helpEntranceUrl)
            }
        }
    }

    private fun setNotificationSound() {
        // Only alias users get the sound row; for everyone else it keeps its layout default.
        if (currentUser.isAlias()) {
            viewModel.notificationSoundLiveData.observe(this) {
                binding.itemNotificationSound.checkBox.isChecked = it
            }
            viewModel.loadNotificationSound()
            binding.itemNotificationSound.run {
                visibility = View.VISIBLE
                // A click listener is used, not a checked-change listener, so values pushed from
                // LiveData through isChecked do not call toggle again.
                checkBox.setOnClickListener {
                    viewModel.toggleNotificationSound()
                }
            }
        }
    }

    private fun setupPrivacyItem() {
        viewModel.loadPersonalitySwitch()
        viewModel.personalityLiveData.observe(this) {
            binding.itemPersonality.checkBox.isChecked = it
        }

        // Same pattern as the sound row: a click requests a toggle, and the checkbox shows
        // whatever the LiveData then reports.
        binding.itemPersonality.checkBox.setOnClickListener {
            viewModel.togglePersonality()
        }
    }

    private fun setupPushNotificationItem() {
        // Starts from the user snapshot; after that, observePushSwitch keeps the checkbox and the
        // push SDK in step with the view model.
        binding.itemPush.checkBox.isChecked = currentUser.isPushNotification()
        binding.itemPush.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.itemPush.checkBox.isChecked = isChecked
            viewModel.setReceivePush(isChecked)
        }
    }

    private fun showVersion() {
        binding.tvVersion.text = String.format(Locale.getDefault(), getString(R.string.imi_setting_current_version), SystemUtils.getVersionName(this))
    }

    private fun setupReceiveSwitch() {
        val checkBox = binding.itemLocation.checkBox
        // The observer is registered before the intent value is set, so a later LiveData value
        // overrides geoEnabled.
        viewModel.locationLiveData.observe(this) {
            checkBox.isChecked = it
        }
        checkBox.isChecked = geoEnabled
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            checkBox.isChecked = isChecked
            viewModel.setLocationEnabled(isChecked)
        }
    }

    private fun hideUnsupportedItems() {
        if (SystemUtils.isAboutHidden()) {
            // hide the 'about' option
            binding.itemAbout.visibility = View.GONE
        }
    }

    private fun readUserInfoFromIntent() {
        // The !! throws if the extra is absent; start always puts it under USER_INFO_EXTRA.
        val userInfo = intent.getParcelableExtra<MyBasicInfoResponse>(USER_INFO_EXTRA)!!
        nickname = userInfo.nickname
        // A null mobile becomes "", which the rest of the class treats as unbound.
        mobileNo = userInfo.mobileNo ?: ""
        gender = userInfo.gender
        geoEnabled = userInfo.geoState == 1
        // A null flag or any value other than 1 leaves helpEntranceUrl empty, which hides the help
        // row.
        if (userInfo.showHelpEntrance?.toInt() == 1) {
            helpEntranceUrl = userInfo.helpEntranceUrl ?: ""
        }

        sexOptions = resources.getStringArray(R.array.imi_modify_profile_sex_array)
    }

    /**
     * Runs only for a positive uid; without it, these rows have no click handlers.
     */
    private fun initEvents() {
        binding.llBindMobile.setOnClickListener(this)
        initCommonEvent()
        binding.llCheckUpdate.setOnClickListener(this)
        binding.btnLoginOut.setOnClickListener(this)
        binding.itemAccount.setOnClickListener { AccountManagerActivity.start(mContext) }
        binding.itemNickname.setOnClickListener { nickOnClick() }
        binding.itemSex.setOnClickListener { sexOnClick() }
        binding.itemDeleteAccount.setOnClickListener {
            AccountDialogs.showVerifyDeleteDialog(this)
        }
        binding.itemPassword.setOnClickListener { startActivity(Intent(this, IvpModifyPasswordActivity::class.java)) }
        binding.itemFeedback.setOnClickListener { FeedbackActivity.start(this) }
        binding.itemAbout.setOnClickListener { AboutActivity.start(this) }
        binding.itemEntry.setOnClickListener {
            AppNavigator.navigate(false, false)
        }
    }

    private fun initCommonEvent() {
        binding.llCheckUpdate.setOnClickListener(this)
    }

    private fun nickOnClick() {
        // Formats today as yyyy-MM-dd and compares it with the date stored under
        // "lastEditNick-<uid>"; if they match, the nickname was already changed today, so editing
        // is refused.
        val uid = getUid()
        val c = Calendar.getInstance()
        val httl = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val str = httl.format(c.time)
        val t = PreferenceKeys.getString("lastEditNick-$uid")
        if (str == t) {
            showToast(R.string.imi_edit_nick_forbid)
        } else {
            val intent = Intent(this, IvpEditNickActivity::class.java)
            intent.putExtra("nickname", nickname)
            nicknameLauncher.launch(intent)
        }
    }

    private fun sexOnClick() {

    }

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val nicknameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without the extra clears the nickname to "".
                nickname = result.data?.getStringExtra("nickname") ?: ""
                binding.itemNickname.setDescText(nickname)
            }
        }

    private val mobileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The bind screen returns the number under "mobileNo"; it is masked before
                // display.
                mobileNo = result.data?.getStringExtra("mobileNo") ?: ""
                Logger2.i("MobileNo: $mobileNo")
                showMaskedMobile(mobileNo)
            }
        }


    private fun loadHideStatus() {
        // Copies the hide flag from the user snapshot at setup time.
        hideStatus = currentUser.getHide()
    }

    private fun observePushSwitch() {
        // Besides refreshing the checkbox, each value starts or stops the third-party push SDK
        // using the application context, so the registration is not tied to this activity.
        viewModel.receivePushLiveData.observe(this) {
            // refresh ui
            binding.itemPush.checkBox.isChecked = it

            // update 3rd push server
            if (it) {
                // call init 3rd push
                Push.getInstance().init(applicationContext)
            } else {
                Push.getInstance().unInit(applicationContext)
            }
        }
    }

    companion object {
        /**
         * The same key is written by start and read by readUserInfoFromIntent.
         */
        const val USER_INFO_EXTRA = "user_info"

        /**
         * Puts the parcel in the intent; this is the only entry point shown that supplies the
         * required extra.
         */
        fun start(context: Context, userInfo: MyBasicInfoResponse) {
            val intent = Intent(context, IvpSettingActivity::class.java)
            intent.putExtra(USER_INFO_EXTRA, userInfo)
            context.startActivity(intent)
        }
    }
}
