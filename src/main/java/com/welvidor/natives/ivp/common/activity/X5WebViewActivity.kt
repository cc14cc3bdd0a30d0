/*
 * Hosts an H5 page in a Tencent X5 WebView and exposes a JavaScript bridge named android, through
 * which the page can start recharges, payments, shares, login, membership and withdrawal screens.
 * The intent extras read in initIntent decide the window flags, the menu and the final URL, which
 * initView builds after it sets up the settings, the clients and a one-shot download handler.
 * Bridge calls that leave for payment or sharing clear needRefresh, and onResume checks it so that
 * coming back from those screens does not reload the page. Recharge results arrive over EventBus
 * in onRechargeSuccessEvent, and onDestroy detaches the WebView and tears it down.
 */
package com.welvidor.natives.ivp.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent
import com.welvidor.natives.ivp.common.pay.CashierDestActivity
import com.welvidor.natives.ivp.common.pay.RechargeBaseActivity
import com.welvidor.natives.ivp.sdk.R
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.tauth.Tencent
import app.core.ActivityRegistry
import app.core.AppLogger
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import databinding.ActivityX5WebViewBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.poster.CustomAlertDialog
import app.poster.ShareDialogFragment
import io.reactivex.disposables.CompositeDisposable
import app.recharge.PayChannel
import app.recharge.RechargeType
import app.ivp.UserSession
import app.core2.AppNavigator
import app.core2.BalanceHelper
import app.core2.ShareUtils
import app.core2.SystemUtils
import app.links.AgreementLinks
import java.util.Locale

/**
 * 使用腾讯X5webview内核的h5页面展示。
 */
@Route(path = "/sdk/activity/x5webview")
class X5WebViewActivity : RechargeBaseActivity() {

    private lateinit var binding: ActivityX5WebViewBinding
    /**
     * Set by the first download request. Any later download the page triggers is ignored for the
     * rest of this screen's life.
     */
    private var hasDownload = false
    private var mUrl: String? = null
    private var mRoomId: String? = null
    private var mExtraParams: String? = null
    private var mLastHostAvatar: String? = null
    /**
     * Amount from the most recent RechargeEvent. A positive value is one of the two conditions for
     * firstRechargeSuccess.
     */
    private var mMoney = 0
    /**
     * Recharge source code passed to BalanceHelper and payWithWay. Wherever a 1 is found, it is
     * turned into 0 before use.
     */
    private var mType = 0
    private var fromHome = false
    private var screenOn = false
    /**
     * Starts from the refresh_webview extra. After that it is only ever set to false, by bridge
     * calls that open payment or share flows, so once cleared the page never reloads on resume
     * again.
     */
    private var needRefresh = true
    /**
     * Lets the first onResume skip its reload, because initView has just called loadUrl.
     */
    private var loadFirstTime = true
    private var firstRechargeSuccess = false
    private var rechargeWeekCardSuccess = false
    private var shareWithdraw = false
    private var addParams = true
    private val rxPermissionDisposable = CompositeDisposable()

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        // When the extra is absent, the screen keeps its normal orientation and bars.
        if (intent.getBooleanExtra(KEY_FULL_SCREEN, false)) {
            // 判断全屏则隐藏状态栏和导航栏并修改屏幕方向
            setLandscape()
            unLightStatusBar()
            supportActionBar?.hide()
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private var preTouchTime = 0L
    /**
     * Only ACTION_UP is filtered. An up within 500 ms of the previous up is consumed without being
     * dispatched, and the timestamp still moves forward. For example, ups at 0, 300 and 900 ms:
     * the first passes, 300 is swallowed, and 900 passes because it is 600 ms after 300.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            val now = System.currentTimeMillis()
            if (now - preTouchTime <= 500) { //连续触摸，触摸时间间隔小于500ms
                preTouchTime = now
                return true
            }
            preTouchTime = now
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initIntent() {
        super.initIntent()
        mUrl = intent.getStringExtra("web_url")
        mRoomId = intent.getStringExtra("roomId")
        mExtraParams = intent.getStringExtra("extra")
        mType = intent.getIntExtra("type", 0)
        // A missing roomId becomes an empty string, so the mRoomId!! in butterflyRecharge cannot
        // fail on it. Boolean extras default to false, except refresh_webview and add_params,
        // which default to true.
        if (mRoomId == null) {
            mRoomId = ""
        }
        fromHome = intent.getBooleanExtra("from_home", false)
        screenOn = intent.getBooleanExtra("screen_on", false)
        mLastHostAvatar = intent.getStringExtra("last_host_avatar")
        needRefresh = intent.getBooleanExtra("refresh_webview", true)
        addParams = intent.getBooleanExtra("add_params", true)
        shareWithdraw = intent.getBooleanExtra("share_withdraw", false)
    }

    override fun setContentViewByBinding() {
        binding = ActivityX5WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        if (screenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        binding.webView.setBackgroundColor(resources.getColor(R.color.imi_content_background))
        // Pages reach every JavaScriptObject method through window.android.
        binding.webView.addJavascriptInterface(JavaScriptObject(), "android")
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON_DEMAND
        settings.useWideViewPort = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache.
        settings.setAppCacheMaxSize((8 * 1024 * 1024).toLong())
        // The cache and database files live in directories that getDir creates private to this
        // app.
        val appCachePath = getDir("cache", Context.MODE_PRIVATE).path
        settings.setAppCachePath(appCachePath)
        settings.allowFileAccess = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        val databasePath = getDir("database", Context.MODE_PRIVATE).path
        settings.databaseEnabled = true
        settings.databasePath = databasePath
        // This only logs and starts an APK download the first time. hasDownload blocks repeats,
        // and the toast is shown only on that first call.
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            AppLogger.info("$url,$userAgent,$contentDisposition,$mimetype,$contentLength")
            if (!hasDownload) {
                SystemUtils.downloadApk(mContext, url)
                ToastUtil.showShortToast("正在下载...")
                hasDownload = true
            }
        }

        binding.webView.setWebViewClient(InAppWebViewClient())
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun getVideoLoadingProgressView(): View {
                val frameLayout = FrameLayout(mContext)
                // -1 in both dimensions is MATCH_PARENT, so the empty frame fills the video area
                // while it loads.
                frameLayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
                return frameLayout
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                CustomAlertDialog.Builder(mContext)
                    .setTitle(R.string.imi_const_tip_tip)
                    .setMessage(message)
                    .setPositiveButton(R.string.imi_common_button_ok, null)
                    .create()
                    .apply {
                        setCancelable(false)
                        show()
                    }
                // The alert is confirmed right after the dialog is shown, so the page's script
                // carries on without waiting for OK.
                result.confirm()
                return true
            }

            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // Here the JsResult stays open until a button is pressed, so the page's confirm()
                // resolves only by the user's choice.
                CustomAlertDialog.Builder(mContext)
                    .setTitle(R.string.imi_const_tip_tip)
                    .setMessage(message)
                    .setPositiveButton(R.string.imi_common_button_ok) { _, _ ->
                        result.confirm()
                    }
                    .setNegativeButton(R.string.imi_common_button_cancel) { _, _ ->
                        result.cancel()
                    }
                    .create()
                    .apply {
                        setCancelable(false)
                        setOnCancelListener {
                            result.cancel()
                        }
                        show()
                    }
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                AppLogger.debug("newProgress = $newProgress")
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.INVISIBLE
                } else {
                    if (binding.progressBar.visibility == View.INVISIBLE) {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                    // The bar moves only when a report is higher than the previous one. For
                    // example, 10 and then 40 both move it, and a following 30 is not shown but is
                    // still recorded.
                    if (newProgress > mLastProgress) {
                        Logger2.info("set progress: $newProgress")
                        binding.progressBar.progress = newProgress
                    }
                    mLastProgress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                AppLogger.debugWithTag("TAG", "TITLE=$title")
                // The activity title follows the page's document title.
                setTitle(title)
            }
        })

        if (mUrl == null && ActivityRegistry.getInstance().hasActivity(X5WebViewActivity::class.java.name)) {
            finish()
        }

        // The URL is built in this order: buildUrl with the room id if allowed, then the extra
        // string appended as-is with no separator. So extra must bring its own "?" or "&".
        if (addParams) {
            mUrl = AgreementLinks.buildUrl(mUrl, mRoomId)
        }

        if (!TextUtils.isEmpty(mExtraParams)) {
            mUrl += mExtraParams
        }

        Logger2.info("==> x5 url: $mUrl")

        binding.webView.loadUrl(mUrl)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The share_withdraw menu appears only when the share_withdraw extra was true.
        if (shareWithdraw) {
            menuInflater.inflate(R.menu.share_withdraw, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_withdraw) {
            // The menu item opens the IVP web view through AppNavigator, not through this page's
            // bridge.
            AppNavigator.openIvpWebView(mContext)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    internal inner class InAppWebViewClient : WebViewClient() {

        // Only pages of the opened page's host load here, where the bridge is; others open outside.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The comparison uses the host of mUrl after parameters were added. Returning false
            // lets this WebView load the link itself.
            if (Uri.parse(url).host == Uri.parse(mUrl).host) {
                return false
            }
            // If no app can handle the intent, the exception is only logged. True is still
            // returned, so the WebView does not navigate either.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                AppLogger.error("shouldOverrideUrlLoading Exception ==> $e")
            }
            return true
        }
    }

    internal inner class JavaScriptObject {

        @Deprecated("游戏已移除")
        @JavascriptInterface
        fun onYYGameExit() {
            Logger2.info("onYYGameExit")
            finish()
        }

        @JavascriptInterface
        fun onRecharge() {
            // The page is closed before the recharge screen opens, unless its URL contains
            // newfarm.
            if (!mUrl!!.contains("newfarm")) {
                finish()
            }
            // Coming from home always uses source 7. Otherwise mType is used, with 1 stored back
            // as 0.
            if (fromHome) {
                BalanceHelper.openRecharge(mRoomId, 7)
            } else {
                if (mType == 1) {
                    mType = 0
                }
                BalanceHelper.openRecharge(mRoomId, mType)
            }
        }

        @JavascriptInterface
        fun onRechargeFee(
            taskType: Int,
            totalFee: String,
            payChannel: Int,
            userId: String,
            roomId: String?,
        ) {
            AppLogger.info(
                "taskType: $taskType, " +
                    "totalFee: $totalFee, " +
                    "payChannel: $payChannel, " +
                    "userId: $userId, " +
                    "roomId: $roomId",
            )

            val roomIdValue = roomId ?: ""
            var tasktype = taskType
            var rechargeFrom = 0
            // Maps the task type to a pair (task type, recharge source). For -1 it gives (1,
            // mType, or 0 when mType is 1). For -2 it gives (1, 5). Any positive value stays
            // unchanged with source 2, so 3 gives (3, 2). For 0 or anything below -2 it gives (1,
            // 0).
            when {
                tasktype == -1 -> {
                    tasktype = 1
                    rechargeFrom =
                        if (mType == 1) 0 else mType
                }

                tasktype == -2 -> {
                    tasktype = 1
                    rechargeFrom = 5
                }

                tasktype > 0 -> {
                    rechargeFrom = 2
                }

                else -> {
                    tasktype = 1
                    rechargeFrom = 0
                }
            }

            needRefresh = false
            // totalFee must be an integer string. A value such as "6.0" makes toInt throw before
            // payWithWay is reached, although needRefresh has already been cleared.
            val payAmount = totalFee.toInt()
            // Channel 0 selects the ZFB code. Any other value, not only 1, selects WX.
            val channelId = if (payChannel == 0) {
                PayChannel.ZFB.code()
            } else {
                PayChannel.WX.code()
            }

            rechargeViewModel.payWithWay(
                channelId,
                payAmount,
                rechargeFrom,
                tasktype,
                roomIdValue,
                "",
                "",
                1000,
            )
        }

        @JavascriptInterface
        fun onLogin() {
            doLogin()
        }

        @JavascriptInterface
        fun onMember() {
            ARouter.getInstance()
                .build("/app/activity/member")
                .navigation()
        }

        @JavascriptInterface
        fun webViewShare(
            title: String,
            desc: String,
            link: String,
            imgUrl: String,
            shareType: Int,
            userId: String,
            emceeId: String,
        ) {
            AppLogger.info("title: $title,desc: $desc ,link:$link,imgUrl:$imgUrl ,type:$shareType," + "userId:$userId,emceeId:$emceeId")
            // The user and emcee ids are appended as a new query, for example link L with userId 7
            // and emceeId 9 becomes L?userId=7&emceeId=9.
            val url = "$link?userId=$userId&emceeId=$emceeId"

            // An inline data image is shared as an image, whatever shareType says, and the method
            // stops there.
            if (imgUrl.contains("data:")) { // base64 图片
                needRefresh = false
                ShareUtils.shareImageFromData(mContext, imgUrl)
                return
            }

            // Types 1 and 2 use the timeline and plain web-page share helpers, 3 and 4 the QQ and
            // Qzone helpers. Any other value shares nothing.
            when (shareType) {
                1 -> ShareUtils.shareWebpageToTimelineWithUrl(
                    mContext,
                    url,
                    title,
                    desc,
                    imgUrl,
                )

                2 -> ShareUtils.shareWebpageWithUrl(mContext, url, title, desc, imgUrl)
                3 -> {
                    // Tencent.setIsPermissionGranted(true) is called before every QQ or Qzone
                    // share.
                    Tencent.setIsPermissionGranted(true)
                    ShareUtils.shareToQQWithImage(mContext, url, title, desc, imgUrl)
                }

                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    ShareUtils.shareToQzone(mContext, url, title, desc, imgUrl)
                }
            }
        }

        @JavascriptInterface
        fun webViewShareMini(
            title: String,
            desc: String,
            link: String,
            imgUrl: String,
            shareType: Int,
            userId: String,
            emceeId: String,
            path: String,
        ) {
            AppLogger.info("title: $title," +
                "desc: $desc ," +
                "link:$link," +
                "imgUrl:$imgUrl ," +
                "type:$shareType," +
                "userId:$userId," +
                "emceeId:$emceeId," +
                " path: $path")

            // Refresh is turned off even when shareType is not 0 and nothing is shared.
            needRefresh = false

            // Only shareType 0 leads to a mini program share.
            when (shareType) {
                0 -> ShareUtils.shareMiniProgram(
                    this@X5WebViewActivity,
                    desc,
                    link,
                    imgUrl,
                    path,
                )
            }
        }

        @JavascriptInterface
        fun butterflyRecharge(
            rmb: Int,
            productName: String?,
            gameType: Int,
            orderId: String?,
        ) {
            AppLogger.info(
                String.format(
                    Locale.getDefault(),
                    "rmb: %d, productName: %s, gameType: %d, orderId: %s",
                    rmb,
                    productName,
                    gameType,
                    orderId,
                ),
            )
            // A second call within the guard's window returns before needRefresh changes or the
            // cashier opens.
            if (DoubleClickGuard.isFastDoubleClick()) {
                return
            }
            needRefresh = false
            // productName and orderId must be non-null here. A null throws at the !! before the
            // cashier starts.
            CashierDestActivity.startCashier(
                mContext,
                rmb,
                mRoomId!!,
                1,
                productName!!,
                gameType,
                orderId!!,
            )
        }

        @JavascriptInterface
        fun onEnterUserInfo(userId: Int) {
        }

        @JavascriptInterface
        fun shareEarnCash(imgUrl: String) {
            Logger2.debug("share img url: $imgUrl")
            ShareDialogFragment.newInstance(imgUrl)
                .show(supportFragmentManager, null)
        }

        @JavascriptInterface
        fun onShareInvite() {
            ShareUtils.shareMiniProgramDefault(this@X5WebViewActivity)
        }

        @JavascriptInterface
        fun onShareWithdraw(hasOne: Int, price: Double) {
            // Without a bound mobile number, the user is offered the bind screen instead of
            // withdrawal. The dialog is built inside runOnUiThread.
            if (UserSession.getMobile().isEmpty()) {
                runOnUiThread {
                CustomAlertDialog.Builder(mContext)
                    .setMessage("请先完成手机号绑定，才可提现！")
                    .setPositiveButton("绑定手机号") { _, _ ->
                        ARouter.getInstance()
                            .build("/app/activity/bind_mobile")
                            .navigation()
                    }
                    .setNegativeButton(R.string.imi_common_button_cancel, null)
                    .create()
                    .show()
                }
            } else {
                // hasOne and price are passed to WithdrawActivity unchanged as extras.
                startActivity(
                    Intent(mContext, WithdrawActivity::class.java).apply {
                        putExtra("hasOne", hasOne)
                        putExtra("price", price)
                    },
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccessEvent(event: RechargeEvent) {
        mMoney = event.money
        // Only the WEEK_CARD type sets the week-card flag. The money amount is stored for every
        // event.
        if (event.type == RechargeType.WEEK_CARD.code()) {
            rechargeWeekCardSuccess = true
        }
        AppLogger.debug("onRechargeSuccessEvent: $mMoney, $mUrl")
        // The first-recharge flag needs an exact match between the final loaded URL, including any
        // added parameters, and the first-recharge URL, plus a positive amount.
        if (mUrl == AgreementLinks.getFirstRechargeUrl() && mMoney > 0) {
            firstRechargeSuccess = true
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads mUrl on every resume after the first one, unless a bridge call has cleared
        // needRefresh.
        if (needRefresh && !loadFirstTime) {
            binding.webView.loadUrl(mUrl)
        }
        loadFirstTime = false
        Logger2.info("WebView onResume")
        binding.webView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.debug("destroy webView")
        val parent = binding.webView.parent
        // The WebView is removed from its parent before it is stopped and destroyed.
        parent?.apply {
            (parent as ViewGroup).removeView(binding.webView)
        }
        binding.webView.apply {
            stopLoading()
            // JavaScript is switched off before history and views are cleared and destroy() is
            // called.
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }
        // Disposes the composite after the WebView teardown. Anything added to it later is
        // disposed at once.
        rxPermissionDisposable.dispose()
    }

    /**
     * Starts at -1 so that the first progress report, even 0, counts as a rise and updates the
     * bar.
     */
    private var mLastProgress = -1

    companion object {
        /**
         * A true value for this intent extra makes beforeOnCreate switch to landscape and hide the
         * system bars.
         */
        const val KEY_FULL_SCREEN = "full_screen"
    }
}
