/*
 * Hosts the signed-in main screen. Without a session it sends the user to the login page and
 * stops; otherwise it adds the four bottom-navigation pages as hidden fragments once and shows
 * page 1. Lifecycle-bound coroutines then start IM for the current user, collect the recharge and
 * IM-message flows, and run a reconnect loop every five seconds; EventBus reconnect events also
 * reconnect. The dialog view model drives the coins dialog, the new-user greeting and the invite
 * hint through callbacks that hold this activity, and these callbacks are removed in onDestroy.
 * The back key first closes the dialog chain, then needs a second press within four seconds to
 * exit.
 */
package com.welvidor.natives.ivp.mainpage

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callback.CloseableDialogFragment
import call.ImCallHelper
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.rongim.message.SignalMessageConverter
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.ivp.core.data.dao.AVOrderDao
import com.welvidor.ivp.login.login.LoginActivity
import com.welvidor.natives.ivp.R
import com.welvidor.natives.ivp.common.bean.HttpResult
import app.core.Logger2
import app.di.ImNotificationHelper
import app.ivp.UserSession
import app.ivp.RongReconnectEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.ChatIdentityHelper
import com.welvidor.rongim.RongIMViewModel
import com.welvidor.rongim.RongIMHelper
import com.welvidor.rongim.message.event.MessageNotificationEvent
import common.ActivityStack
import com.tbruyelle.rxpermissions2.RxPermissions
import databinding.ActivityMainBinding
import invitehint.InviteRegisterHintDialogFragment
import app.image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.RefreshCallback
import renberix.NewUserGreetingDialog
import timber.log.Timber

/**
 * 程序主页面
 */
@Route(path = "/app/activity/main")
internal class MainActivity : BaseKtActivity(), OnPageChangeListener {
    /**
     * Handed to requestPermissions by PermissionDialogCallback when a permission dialog is closed.
     */
    @Inject
    lateinit var rxPermissions: RxPermissions

    /**
     * Builds mainViewModel on its first access, so injection must be done before mainViewModel is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: MainViewModelFactory

    /**
     * Builds mainDialogViewModel on its first access, in the same way as viewModelFactory.
     */
    @Inject
    lateinit var mainDialogViewModelFactory: MainDialogViewModelFactory

    /**
     * Decides in onCreate whether this page or the login page is shown, and supplies the user for
     * the room id and IM setup.
     */
    @Inject
    lateinit var userSession: UserSession

    /**
     * Passed to the "me" page's constructor.
     */
    @Inject
    lateinit var liveActivityCaller: LiveActivityCaller

    /**
     * Passed to the constructors of the home, message and "me" pages.
     */
    @Inject
    lateinit var callActivityCaller: CallActivityCaller

    @Inject
    lateinit var taskCaller: TaskCaller

    /**
     * Supplies the fragment at index 0 of pageFragments.
     */
    @Inject
    lateinit var womanPageCaller: WomanPageCaller

    /**
     * Its getHelperUserId result decides whether the message page runs handlerMessage.
     */
    private val customServiceViewModel by viewModels<CustomServiceViewModel>()

    private val mainViewModel by viewModels<MainViewModel> { viewModelFactory }

    private val mainDialogViewModel by viewModels<MainDialogViewModel> { mainDialogViewModelFactory }

    /**
     * Owns the IM connection: the first reconnect runs on start, the check loop repeats it, and
     * onRongReconnect triggers it too.
     */
    private val rongIMViewModel by viewModels<RongIMViewModel>()

    /**
     * Set only after the login check passes, so onStart tests isInitialized before it touches any
     * dialog.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Order matters: index 0 woman, 1 home, 2 message, 3 me; setCurrentPage(1) therefore opens the
     * home page.
     */
    private val pageFragments = mutableListOf<Fragment>()

    /**
     * Holds the last dialog given to requestPermission, so that a back press can dismiss it
     * together with the dialog chain.
     */
    private var permissionHintDialog: CloseableDialogFragment? = null

    /**
     * Starts at 0, so the first press always shows the toast, because the current time minus 0 is
     * far over 4000 ms.
     */
    private var lastBackPressedTime: Long = 0

    /**
     * The job of the IM check loop started by imConnectionCheckCoroutine.
     */
    private var pendingJob: Job? = null
    /**
     * Created on the first avatar bitmap and reused for later notifications.
     */
    private var overlay: ImNotificationHelper? = null

    // 主页中底部导航栏的各个页面
    private val homeFragment by lazy { HomePageFragment(callActivityCaller, ::scrollToPosition) }
    /**
     * Lazy, so each page is built once, when onCreate first puts it in pageFragments.
     */
    private val womanFragment by lazy { womanPageCaller.libFragment() }
    private val messageFragment by lazy { IvpMessageFragment(callActivityCaller) }
    private val meFragment by lazy { MePageFragment(callActivityCaller, liveActivityCaller) }

    @Inject
    lateinit var rongIMHelper: RongIMHelper

    /** Where insertMatchOrder keeps the orders of matched calls. */
    @Inject
    lateinit var orderDao: AVOrderDao

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages take their callers in their constructors, so saved pages are not restored;
        // they are added anew below.
        super.onCreate(null)

        // A missing session sends the user to the login page; finish and return stop the rest of
        // setup, leaving binding unset.
        if (userSession.isLogon.not()) {
            startActivity(Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Runs once the lifecycle first reaches STARTED; a start that stops before then suspends
        // until the next start.
        lifecycleScope.launchWhenStarted {
            // Connect RongIM after page started
            rongIMViewModel.reconnect(null)
        }

        // 初始化 Fragment 并添加到管理列表
        pageFragments.addAll(
            listOf(
                womanFragment,
                homeFragment,
                messageFragment,
                meFragment
            )
        )

        binding.bottomNavigation.setOnPageChangeListener(this)

        // All four pages go into the container in one transaction, each hidden, so none shows
        // until setCurrentPage picks one.
        supportFragmentManager.commit {
            pageFragments.forEach {
                add(R.id.container, it)
                hide(it)
            }
        }
        setCurrentPage(1)

        // 启动时初始化ImRoomId
        TaskExecutor.execute("getRelationUser") {
            // A missing user or room id leaves imRoomId at 0.
            IMRoomManager.imRoomId = userSession.userInfo()?.imRoomId?.toLong() ?: 0
        }
        lifecycleScope.launchWhenStarted {
            // Collects only while the activity is started; each recharge value is only logged.
            mainViewModel.recharge.collect {
                Timber.d("Current recharge order: $it")
            }
        }

        // On show, ResetStateAction hides the coins dialog and blanks the content; on hide,
        // RefreshAction refreshes the dialog model.
        mainDialogViewModel.setOnShowCallback(ResetStateAction(this))
        mainDialogViewModel.setOnHideCallback(RefreshAction(this))

        // The new-user greeting of the page's dialog chain (onStart runs a step of it).
        mainDialogViewModel.showNewUserGreetingDialogEvent.observe(this) {
            // The "== true" test treats a null result, which is an event already consumed, the
            // same as false, so the greeting is not shown again.
            if (it.getContentIfNotHandled() == true) {
                NewUserGreetingDialog.create().show(supportFragmentManager, "new-user-greeting")
            }
        }

        showNewPelroTorQuickEntry(force = false)
        checkMessageInMain()

        // The request runs on IO, but handlerMessage touches the page, so it is switched back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            when (customServiceViewModel.getHelperUserId()) {
                is HttpResult.Success -> {
                    withContext(Dispatchers.Main) { messageFragment.handlerMessage() }
                }

                is HttpResult.Failure -> {
                }

                // An error (no answer from the server) is ignored as a failure is.
                is HttpResult.Error -> {
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            val user = userSession.userInfo()

            // A user id of 0 counts as not signed in, so IM is not set up.
            if (user != null && user.userId != 0) {
                // 已经登录, 收到消息刷新小红点
                rongIMViewModel.initRongIM(user.userId.toString())
                rongIMViewModel.setOnReceiveMessageListener(
                )
                launch {
                    // The offscreen page limit is raised to 4 only after a 1200 ms delay.
                    delay(1200)
                    binding.viewPager.offscreenPageLimit = 4
                }
            }
        }

        // A delay of 0 makes the loop's first pass run at once.
        imConnectionCheckCoroutine(0L)

        // Opened from a call's notification (IncomingCallNotifier): its call screen follows.
        intent.getParcelableExtra<AudioCallInfo>("CALL_INFO")?.let {
            // Without a VIDEO extra the audio call path is taken.
            if (intent.getBooleanExtra("VIDEO", false)) {
                ImCallHelper.startVideoCall(it)
            } else {
                // The second argument is true for any identity other than AUDIO_HOST, including a
                // missing extra, which reads as null.
                ImCallHelper.startAudioCall(it, intent.getSerializableExtra("AUDIO_IDENTITY") != SignalMessageConverter.AudioIdentity.AUDIO_HOST)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A signed-out start went to the login page without a page to show dialogs on.
        if (::binding.isInitialized) {
            // Runs one step of the dialog chain each time the page starts.
            mainDialogViewModel.onPageStart(ChatIdentityHelper.isAlias2())
            // The invite hint shows at most once a day.
            if (mainDialogViewModel.canShowInviteRegister()) {
                // Marked before it is shown, so a start that follows quickly will not show it
                // twice.
                mainDialogViewModel.markInviteRegShown()
                InviteRegisterHintDialogFragment().show(supportFragmentManager, "invite-register-hint")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // ActivityStack stays locked for 200 ms after each resume and is then unlocked.
        ActivityStack.instance.isLocked = true
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            ActivityStack.instance.isLocked = false
        }
    }

    private fun checkMessageInMain() {
        lifecycleScope.launch(Dispatchers.Main) {
            mainViewModel.imMessage.collect {
                // An empty list leaves the bottom bar's message state as it was.
                if (it.imMessages.isNotEmpty()
                ) {
                    binding.bottomNavigation.updateMessageList(it.imMessages)
                }
            }
        }
    }

    /**
     * true goes through showCoinsDialogChecked; false hides the dialog chain.
     */
    override fun showCoinsDialog(show: Boolean) {
        if (show) {
            showCoinsDialogChecked()
        } else {
            mainDialogViewModel.hide()
        }
    }

    override fun setBlankContent() {
        mainDialogViewModel.setBlankContent()
    }

    /** Opens the login page; the "me" page asks for it when the user must log in. */
    fun doLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    fun requestPermission(
        permissionDialog: CloseableDialogFragment,
        @StringRes permissionResId: Int,
    ) {
        // Closing the dialog dismisses it and also hides the dialog chain, so back presses no
        // longer count it as shown.
        permissionDialog.setListener(object : CloseableDialogFragment.CloseListener {
            override fun onClose() {
                permissionDialog.dismiss()
                mainDialogViewModel.hide()
            }
        })
        permissionHintDialog = permissionDialog
        permissionDialog.show(supportFragmentManager, "permission-dialog")
    }

    /**
     * Stored as the dialog model's show callback in onCreate.
     */
    private class ResetStateAction(
        private val activity: MainActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.showCoinsDialog(false)
            activity.setBlankContent()
        }
    }

    /**
     * Stored as the dialog model's hide callback in onCreate.
     */
    private class RefreshAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            activity.mainDialogViewModel.refresh()
        }
    }

    /**
     * 当用户按下返回键时，执行相应的逻辑
     * 弹窗已显示，按返回键先隐藏弹窗
     * 首次按返回键显示退出提示，4秒内再次按返回键才退出应用
     */
    override fun onBackPressed() {
        // While the chain is shown, back only closes dialogs and does not count toward the double
        // press.
        if (mainDialogViewModel.isShown) {
            permissionHintDialog?.dismiss()

            mainDialogViewModel.hide()
            return
        }

        val currentTime = System.currentTimeMillis()

        // Example: last press at 10000, press at 13000 gives 3000, so the app exits; a press at
        // 15000 instead gives 5000, so the toast shows again and 15000 is stored.
        if (currentTime - lastBackPressedTime > 4 * 1000) {
            ToastUtils.showToast("再按一次退出应用")
            lastBackPressedTime = currentTime
        } else {
            finish()
            System.exit(0)
        }
    }

    override fun onDestroy() {
        // The view model can outlive this activity, so both callbacks that hold it are dropped
        // before super.onDestroy.
        mainDialogViewModel.removeOnShowCallback()
        mainDialogViewModel.removeOnHideCallback()
        super.onDestroy()
    }

    // im connected checking loop every 5 seconds
    private fun imConnectionCheckCoroutine(delayMs: Long) {
        pendingJob = lifecycleScope.launch(Dispatchers.Main) {
            if (delayMs > 0L) {
                // delay before starting to check condition
                delay(delayMs)
            }

            while (true) {
                Logger2.i("im connected? ${UserSession.isFirstLaunch}")
                // While isFirstLaunch is true, no reconnect is attempted on that pass.
                if (UserSession.isFirstLaunch) {
                    pendingJob?.cancel()
                } else {
                    rongIMViewModel.reconnect()
                }
                // One pass every 5000 ms; lifecycleScope cancels the loop when the activity is
                // destroyed.
                delay(5000L)
            }
        }
    }

    /** A page found the IM connection lost (RongConnectionManager): it is made again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRongReconnect(event: RongReconnectEvent) {
        // Runs on the main thread through EventBus.
        rongIMViewModel.reconnect()
    }

    /**
     * Load the sender's avatar and show the notification overlay view
     * */
    private fun notificationEventJob(notification: MessageNotificationEvent) {
        // The avatar is loaded on IO, and the overlay is shown on Main by
        // notificationAvatarLoader.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                notificationAvatarLoader(notification)
            }
        }
    }

    private suspend fun notificationAvatarLoader(notification: MessageNotificationEvent) {
        // The loaded bitmap may be null; it is handed on either way.
        ImageLoader.loadBitmap(notification.imUser.avatar).also {
            withContext(Dispatchers.Main) {
                notificationBitmapTask(it, notification)
            }
        }
    }

    private fun notificationBitmapTask(
        bitmap: Bitmap?,
        notification: MessageNotificationEvent
    ) {
        // A null bitmap shows no notification; otherwise overlay is created on first use and
        // reused.
        bitmap?.let {
            if (overlay == null) {
                overlay = ImNotificationHelper(this)
            }
            overlay?.showImMessageNotification(notification.imUser, it)
        }
    }

    /**
     * Hides the dialog chain first, then shows its detail.
     */
    private class ShowDetailAction(
        private val activity: MainActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.mainDialogViewModel.also {
                it.hide()
                it.showDetail()
            }
        }
    }

    /**
     * Hides the dialog chain through the activity's view model.
     */
    private class HideAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            activity.mainDialogViewModel.hide()
        }
    }

    /**
     * Stops the dialog chain through the activity's view model.
     */
    private class StopAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            activity.mainDialogViewModel.stop()
        }
    }

    /**
     * When the dialog closes, it is dismissed even if state is already saved, and permissions are
     * requested with ShowDetailAction and HideAction as the two outcomes.
     */
    private class PermissionDialogCallback(
        private val dialog: CloseableDialogFragment,
        private val activity: MainActivity
    ) : CloseableDialogFragment.CloseListener {
        override fun onClose() {
            dialog.dismissAllowingStateLoss()
            activity.requestPermissions(
                activity.rxPermissions,
                ShowDetailAction(activity),
                HideAction(activity)
            )
        }
    }

    /**
     * Reloads the dialog model only when shouldReload is true; the quick entry is shown in both
     * cases.
     */
    private class DeferredRefreshCallback(
        private val shouldReload: Boolean,
        private val activity: MainActivity
    ) : RefreshCallback {
        override fun onRefresh() {
            if (shouldReload) {
                activity.mainDialogViewModel.reload()
            }
            activity.showNewPelroTorQuickEntry()
        }
    }

    /**
     * Ignores the class asked for and casts whatever creator returns, so a mismatched type fails
     * only where the result is used.
     */
    private class LambdaViewModelFactoryA(
        private val creator: () -> ViewModel
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }

    /**
     * Same as LambdaViewModelFactoryA: the creator's result is cast without checking it against
     * modelClass.
     */
    private class LambdaViewModelFactoryB(
        private val creator: () -> ViewModel
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }

    /**
     * Same as LambdaViewModelFactoryA: the creator's result is cast without checking it against
     * modelClass.
     */
    private class LambdaViewModelFactoryC(
        private val creator: () -> ViewModel
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }
}
