/*
 * Hosts the login screen, with a looping raw video behind a fragment container that shows the
 * default, account or one-key login flow. On create it sets up the video, shows the default
 * fragment, optionally starts one-key login through LoginController, and observes the view model
 * for loading and previous-user results. A back-stack listener keeps currentFragment current, and
 * onKeyDown reads it to decide whether Back finishes the activity or pops a fragment. A delivered
 * LoginEvent, or destruction, cancels the controller; onDestroy also releases the controller and
 * the player.
 */
package com.welvidor.ivp.login.login

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import account.login.AccountLoginFragment
import login.thirdparty.ThirdPartyLoginSupportActivity
import app.config.LoginConfig
import app.core2.DeviceInfo
import app.core2.KeyboardHeightWatcher
import app.login.route.OneKeyLoginViewFactory
import app.login.route.ProfileGate
import app.core.AppLogger
import app.core.Logger2
import app.core.ToastUtil
import util.fromJson
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.welvidor.ivp.core.api.model.PreviousUserInfo
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.phone.PhoneLoginActivity
import com.welvidor.natives.ivp.common.bean.event.LoginEvent
import com.welvidor.natives.ivp.common.bean.response.ShanYanLoginStatus
import databinding.LoginActivityBinding
import onekey.LoginController
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers this activity under an ARouter path so other modules can open it by path string.
 */
@Route(path = "/login/activity/login")
class LoginActivity : ThirdPartyLoginSupportActivity() {

    /**
     * Assigned in setContentViewByDataBinding; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: LoginActivityBinding

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var playbackStateListener: PlaybackStateListener
    /**
     * Stays null on low-end devices, because setupVideoBackground returns before building a
     * player.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Written only by the back-stack listener and read by onKeyDown; it is null until the first
     * back-stack change.
     */
    private var currentFragment: Fragment? = null
    /**
     * Set on the first initOneKeyLogin call so the controller is configured at most once per
     * activity instance.
     */
    private var loginRequested = false

    /**
     * Only logs player errors and state changes and does not change playback.
     */
    inner class PlaybackStateListener : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            Logger2.error("error: ${error.type}")
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The labels are padded to one width so the state column lines up in the logs.
            val stateString: String = when (playbackState) {
                Player.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                Player.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                Player.STATE_READY -> "ExoPlayer.STATE_READY     -"
                Player.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                else -> "UNKNOWN_STATE             -"
            }
            Logger2.info(
                "changed state to " + stateString
                    + " playWhenReady " + playWhenReady
            )
        }
    }

    private fun initEvent() {
        addFragmentChangeEvent()
        viewModel.previousUserInfo.observe(this) {
            // Acts only when contentIfNotHandled yields a value; returnPreviousUser opens
            // registration and finishes the activity.
            it.contentIfNotHandled?.let { info ->
                returnPreviousUser(info)
                finish()
            }
        }
        viewModel.loading.observe(this) { loading ->
            toggleLoading(loading)
        }
    }

    // Keeps currentFragment pointing at the last fragment that is not a library one.
    private fun addFragmentChangeEvent() {
        supportFragmentManager.addOnBackStackChangedListener {
            // For example, with fragments tagged "default" and "glide-x", the glide one is
            // removed, so the last remaining one, "default", becomes currentFragment.
            val fragments = supportFragmentManager.fragments
            val iterator = fragments.iterator()
            while (iterator.hasNext()) {
                val fragment = iterator.next()
                Logger2.info("login fragment " + fragment.tag)
                if (isLibraryFragment(fragment)) {
                    iterator.remove()
                }
            }
            Logger2.info("fragment size: " + fragments.size)
            // If every fragment was a library one, currentFragment keeps its previous value.
            if (fragments.size > 0) {
                currentFragment = fragments[fragments.size - 1]
            }
        }
    }

    fun isLibraryFragment(fragment: Fragment): Boolean {
        // An untagged fragment is never treated as a library fragment.
        val tag = fragment.tag ?: return false
        return tag.startsWith("glide") ||
            tag.startsWith("RxPermissions") ||
            tag.startsWith("com.gyf.immersionbar")
    }

    override fun initStatusBar() {
        unLightStatusBar()
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).statusBarColorTransformEnable(false).init()
    }

    fun initView() {
        // The default fragment is shown whether or not one-key login is enabled.
        if (LoginConfig.isOneKeyLoginEnabled()) {
            initOneKeyLogin()
        }
        showDefaultLogin()
        KeyboardHeightWatcher(this).observeKeyboardPersist(null, true)
    }

    fun retryLogin() {
        loginWx()
    }

    fun restartLogin() {
        loginWx()
    }

    fun onPhoneInputChanged(phoneNum: String?) {
    }

    fun onAgreementToggled() {
    }

    fun onLoginCancelled() {
    }

    fun onPrivacyPolicyClicked() {
    }

    fun onAccountInputChanged(account: String?, password: String?) {
    }

    fun openPhoneLogin() {
        Logger2.info("onClickPhone")
        PhoneLoginActivity.start(context)
    }

    fun showDefaultLogin() {
        replaceFragment(LoginFragment.create(), DEFAULT_TAG)
    }

    fun showAccountLogin() {
        replaceFragment(AccountLoginFragment.newInstance(), ACCOUNT_TAG)
    }

    fun returnPreviousUser(info: PreviousUserInfo?) {
        // info must be non-null; the !! throws otherwise.
        ProfileGate.openRegister(context, info!!)
        finish()
    }

    fun replaceFragment(fragment: Fragment, tag: String) {
        // Each swap is pushed onto the back stack, so navigateBack can return to the previous
        // fragment and the back-stack listener fires. commitAllowingStateLoss lets the commit go
        // through after state is saved, at the cost of losing it on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment, tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * 初始化一键登录控制器
     */
    fun initOneKeyLogin() {
        if (loginRequested) {
            return
        }
        loginRequested = true
        // The login view is handed to the controller before initShanYan starts it.
        LoginController.getInstance().setLoginView(OneKeyLoginViewFactory.createLoginView(this), null)
        LoginController.getInstance().initShanYan(
            true,
            { code, result ->
                Logger2.info("shanyan getOpenLoginAuthStatus code=$code, result=$result")
            },
            { code, result ->
                Logger2.debug("shanyan getOneKeyLoginStatus code=$code, result=$result")
                // For code 1000, result is parsed as JSON into ShanYanLoginStatus and its token
                // goes to viewModel.loginByOneKey. Code 1011 is ignored silently, and any other
                // code shows a toast.
                when (code) {
                    1000 -> {
                        val shanYanLoginStatus = result.fromJson(ShanYanLoginStatus::class.java)
                        viewModel.loginByOneKey(shanYanLoginStatus!!.token)
                    }
                    1011 -> Unit
                    else -> showOneKeyLoginError(code)
                }
            }
        )
    }

    fun showOneKeyLoginError(code: Int) {
        // Code 1006 gets a message about mobile data being off; every other code gets a general
        // failure message. Both point the user to SMS-code login.
        val message = if (code == 1006) {
            "由于未开启移动3/4G数据，请使用手机验证码登录"
        } else {
            "一键登录启用失败，请使用手机验证码登录"
        }
        ToastUtil.showShortToast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the video setup reads binding, and initView must show the default
        // fragment before observers react to view-model events.
        super.onCreate(savedInstanceState)
        setupVideoBackground()
        initView()
        initEvent()
    }

    fun setupVideoBackground() {
        // Low-end devices get no video at all, so player and playbackStateListener stay unset.
        if (DeviceInfo.isLowEndDevice()) {
            binding.videoView.visibility = View.GONE
            return
        }

        playbackStateListener = PlaybackStateListener()

        // An existing player is reused rather than rebuilt.
        if (player == null) {
            val trackSelector = DefaultTrackSelector(context)
            // Caps video track selection at standard definition to limit decoding cost.
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())
            player = SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()
        }

        binding.videoView.apply {
            // Inside apply, the left-hand player is the view's property; the right-hand side is
            // qualified to reach the activity's field.
            player = this@LoginActivity.player
            hideController()
            useController = false
            controllerAutoShow = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        @RawRes val videoPath = R.raw.login_video
        val uri = RawResourceDataSource.buildRawResourceUri(videoPath)
        val mediaSource = buildMediaSource(uri)
        player!!.apply {
            setPlayWhenReady(true)
            addListener(playbackStateListener)
            // Wrapping the source in LoopingMediaSource makes the background video repeat without
            // end.
            prepare(com.google.android.exoplayer2.source.LoopingMediaSource(mediaSource))
        }
    }

    fun buildMediaSource(uri: Uri): com.google.android.exoplayer2.source.MediaSource {
        // The second argument is the user-agent string passed to the data source factory.
        val dataSourceFactory = com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, "exoplayer")
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
    }

    override fun onDestroy() {
        Logger2.debug("Login activity onDestroy")
        super.onDestroy()
        // The controller is cancelled before it is released.
        LoginController.getInstance().cancel()
        LoginController.getInstance().release()
        disposables.dispose()
        releasePlayer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Logger2.info("$keyCode, $event")
        // On Back, the default fragment finishes the activity and still falls through to super. A
        // tagged non-library fragment such as "account" pops the back stack and consumes the key
        // by returning true. Library fragments, and a null or untagged currentFragment, go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger2.info("current fragment: $currentFragment")
            if (isDefaultFragmentShowing()) {
                finish()
            } else if (currentFragment != null && currentFragment!!.tag != null) {
                Logger2.info("current fragment tag: ${currentFragment?.tag}")
                return if (isLibraryFragment(currentFragment!!)) {
                    super.onKeyDown(keyCode, event)
                } else {
                    navigateBack()
                    true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onLoginSuccess(event: LoginEvent) {
        AppLogger.log("onLoginSuccess: ")
        LoginController.getInstance().cancel()
        finish()
    }

    fun releasePlayer() {
        // Does nothing when no player was built.
        player?.let {
            it.removeListener(playbackStateListener)
            it.release()
        }
    }

    override fun setContentViewByDataBinding() {
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun navigateBack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Returns false while currentFragment is null.
     */
    fun isDefaultFragmentShowing() = currentFragment?.tag == DEFAULT_TAG

    companion object {
        /**
         * These tags are passed to replaceFragment and compared against currentFragment's tag.
         */
        const val PHONE_LOGIN_TAG = "phone"
        const val DEFAULT_TAG = "default"
        const val ACCOUNT_TAG = "account"
    }
}
