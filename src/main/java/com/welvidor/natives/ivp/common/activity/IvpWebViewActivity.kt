/*
 * Hosts one WebView that shows a URL passed in through intent extras, and exposes a JavaScript
 * bridge named "android" that page scripts use to start recharge, login, sharing, withdrawal and
 * external browsing. initIntent fills the fields from the extras, and setContentViewByBinding must
 * assign binding before onCreate's body reads it. onCreate then configures the WebView, keeps link
 * navigation on the starting URL's host, shows JS alerts and confirms as app dialogs, and builds
 * and loads the final URL. onResume reloads that URL on each return to the screen, and onDestroy
 * detaches and destroys the WebView. The companion start builds the launch intent.
 */
package com.welvidor.natives.ivp.common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.base.BaseActivity
import app.core.AppLogger
import app.core.Logger2 as LogUtil
import app.core.ToastUtil
import app.core2.AppNavigator
import app.core2.BalanceHelper
import app.core2.ShareUtils
import app.core2.SystemUtils
import app.poster.CustomAlertDialog
import app.ivp.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.sdk.R
import com.tencent.tauth.Tencent
import app.links.AgreementLinks
import kotlin.jvm.JvmStatic
import databinding.IvpWebViewBinding
import io.reactivex.disposables.CompositeDisposable
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/sdk/activity/webview")
class IvpWebViewActivity : BaseActivity() {
    private lateinit var binding: IvpWebViewBinding
    private var mRoomId: String? = null
    private var mActUrl: String? = null
    private var mPhone: String? = null
    /**
     * Read from the "type" extra (0 if absent) and passed unchanged to BalanceHelper.recharge when
     * the page asks to recharge.
     */
    private var mType = 0
    private lateinit var mBar: ProgressBar
    /**
     * Set after the first download, so only the first download request from this screen instance
     * starts an APK download; later ones are only logged.
     */
    private var hasDownload = false
    private var startSplash = false // 是否为启动页入口
    private var addParams = true // 是否使用统一URL处理参数
    private var needRefresh = true //需要刷新
    private var loadFirstTime = true //第一次加载webview

    private var mTitle: String? = null
    private val rxPermissionDisposable = CompositeDisposable()
    private var mExtraParams: String? = null

    /**
     * When the screen was opened from the launch page, Back finishes it and goes to the splash
     * screen; the event still reaches super, so default Back handling also runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && startSplash) {
            finish()
            AppNavigator.navigateToSplash()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initIntent() {
        intent.extras?.let {
            mRoomId = it.getString("roomId")
            mActUrl = it.getString("actUrl")
            mPhone = it.getString("phone")
            mType = it.getInt("type")
            // A missing "add_params" key counts as true, so URL adaptation is on unless a caller
            // turns it off.
            addParams = it.getBoolean("add_params", true)
            mTitle = it.getString("web_title")
            startSplash = it.getBoolean("start_splash")
            // These two are read only when extras exist; with no extras at all, needRefresh keeps
            // its default of true.
            mExtraParams = intent.getStringExtra("extra")
            needRefresh = intent.getBooleanExtra("refresh_webview", true)
        }
        // Replaces a missing room id with an empty string, so adaptUrl and recharge receive a
        // string rather than null.
        if (mRoomId == null) {
            mRoomId = ""
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!TextUtils.isEmpty(mTitle)) {
            this.title = mTitle
        }

        mBar = binding.pbWebView.bar
        binding.pbWebView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        binding.pbWebView.setBackgroundColor(resources.getColor(R.color.imi_content_background))

        // Every page this WebView loads can call the JavaScriptObject methods through
        // window.android.
        binding.pbWebView.addJavascriptInterface(JavaScriptObject(), "android")
        val webSettings = binding.pbWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.cacheMode = 2

        // getDir creates the directory in app-private storage if it does not exist yet, and the
        // WebView database path points there.
        val dir = this.getDir("database", Context.MODE_PRIVATE).path
        webSettings.databaseEnabled = true
        webSettings.databasePath = dir

        binding.pbWebView
            .setDownloadListener { url, userAgent, contentDisposition, mimetype, l ->
                AppLogger.info(url + "," + userAgent + "," + contentDisposition + "," + mimetype + "," + l)

                if (!hasDownload) {
                    SystemUtils.downloadApk(mContext, url)
                    ToastUtil.showShortToast("正在下载...")
                    hasDownload = true
                }

            }

        binding.pbWebView.webViewClient = object : WebViewClient() {

                // 防止加载网页时调起系统浏览器
                // Only pages of the opened page's host load here, where the bridge is; others open outside.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!url.startsWith("http:") && !url.startsWith("https:") || Uri.parse(url).host != Uri.parse(mActUrl).host) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW,
                                Uri.parse(url))
                            this@IvpWebViewActivity.startActivity(intent)
                        } catch (e: Exception) {
                            // When no app handles the URL, the exception is only logged; the
                            // method still returns true, so the WebView does not load it either.
                            AppLogger.error(TAG, "shouldOverrideUrlLoading Exception ==> $e")
                        }

                        return true
                    }
                    return false
                }
            }

        binding.pbWebView.webChromeClient = object : WebChromeClient() {

                // Supplies an empty full-size frame as the view shown while a video loads.
                override fun getVideoLoadingProgressView(): View {
                    LogUtil.debug("get..")
                    val frameLayout = FrameLayout(this@IvpWebViewActivity)
                    frameLayout.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                    return frameLayout
                }

                // The result is confirmed at once, so the script does not wait for the dialog; OK
                // only dismisses it. Returning true suppresses the WebView's own alert.
                override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                    CustomAlertDialog.Builder(mContext).setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(
                            R.string.imi_common_button_ok,
                            null).create().apply {
                            setCancelable(false)
                            show()
                        }
                    result.confirm()
                    return true
                }

                // Unlike the alert, the script stays blocked until OK calls confirm or Cancel
                // calls cancel. The cancel listener also resolves the result if the dialog is
                // cancelled some other way.
                override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                    CustomAlertDialog.Builder(mContext).setTitle(R.string.imi_const_tip_tip)
                        .setMessage(message)
                        .setPositiveButton(
                            R.string.imi_common_button_ok,
                            { dialogInterface, i -> result.confirm() })
                        .setNegativeButton(
                            R.string.imi_common_button_cancel,
                            { dialogInterface, i -> result.cancel() })
                        .create().apply {
                            setCancelable(false)
                            setOnCancelListener { result.cancel() }
                            show()
                        }
                    return true
                }

                // Hides the bar at 100; any other value, e.g. 30, makes a hidden bar visible again
                // and sets its progress to 30.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    AppLogger.debug(TAG, "newProgress = $newProgress")
                    if (newProgress == 100) {
                        mBar.visibility = View.INVISIBLE
                    } else {
                        if (mBar.visibility == View.INVISIBLE) {
                            mBar.visibility = View.VISIBLE
                        }
                        mBar.progress = newProgress
                    }

                }

                // A non-empty page title replaces the title taken from the "web_title" extra.
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    AppLogger.debug(TAG, "TITLE=$title")
                    if (!TextUtils.isEmpty(title)) {
                        this@IvpWebViewActivity.title = title
                    }
                }
            }

        LogUtil.info("origin url: $mActUrl")
        // Adaptation runs only when no phone extra was given and add_params is not false.
        if (mPhone == null && addParams) {
            mActUrl = AgreementLinks.adaptUrl(mActUrl, mRoomId)
        }
        if (!TextUtils.isEmpty(mExtraParams)) {
            mActUrl += mExtraParams
        }
        LogUtil.info("adapt url: $mActUrl")
        // The actUrl extra is required here; a null URL throws at this point.
        binding.pbWebView.loadUrl(mActUrl!!)
    }

    /**
     * Detaches the WebView from its parent first, then stops loading, turns off JavaScript, clears
     * history, loads a blank page and destroys it.
     */
    override fun onDestroy() {
        super.onDestroy()

        AppLogger.debug("destroy webView")
        val parent = binding.pbWebView.parent
        if (parent != null) {
            val group = parent as ViewGroup
            group.removeView(binding.pbWebView)
        }
        binding.pbWebView.stopLoading()
        binding.pbWebView.settings.javaScriptEnabled = false
        binding.pbWebView.clearHistory()
        binding.pbWebView.loadUrl("about:blank")
        binding.pbWebView.removeAllViews()
        binding.pbWebView.destroy()
        rxPermissionDisposable.dispose()
    }

    /**
     * The toolbar Up button behaves like Back when opened from the launch page: finish, then go to
     * splash, and super still runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (startSplash) {
                    finish()
                    AppNavigator.navigateToSplash()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.pbWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the load in onCreate, so it is skipped; each later resume
        // reloads mActUrl (the adapted start URL, not the page the user reached) unless
        // "refresh_webview" was false.
        if (needRefresh && !loadFirstTime) {
            binding.pbWebView.loadUrl(mActUrl!!)
        }
        loadFirstTime = false

        binding.pbWebView.onResume()
    }

    /**
     * Runs before onCreate's body uses binding; the lateinit field would throw if it were read
     * first.
     */
    override fun setContentViewByBinding() {
        binding = IvpWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Its methods run when page scripts call window.android.*; WebView invokes them on a
     * background thread, not the main thread.
     */
    inner class JavaScriptObject {

        /**
         * 充值
         */
        @JavascriptInterface
        fun onRecharge() {
            // URL 包含 newfarm 的页面充值时不关闭当前页面
            if (!mActUrl!!.contains("newfarm")) {
                this@IvpWebViewActivity.finish()
            }
            // Runs whether or not the page was closed, with the room id and type taken from the
            // extras.
            BalanceHelper.recharge(mRoomId, mType)
        }

        /**
         * 网页调用入口，当前不做任何处理
         */
        @JavascriptInterface
        fun onEnterUserInfo(level: Int) {
        }

        /**
         * 登录
         */
        @JavascriptInterface
        fun onLogin() {
            doLogin()
        }

        /**
         * 分享
         */
        @JavascriptInterface
        fun webViewShare(
            title: String,
            desc: String,
            link: String,
            imgUrl: String,
            type: Int,
            userId: String,
            emceeId: String
        ) {
            AppLogger.info("title: $title,desc: $desc" +
                    " ,link:$link,imgUrl:$imgUrl" +
                    " ,type:$type,userId:$userId,emceeId:$emceeId")
            val shareUrl = "$link?userId=$userId&emceeId=$emceeId"
            // Types 1 to 4 pick the share target; any other value shares nothing.
            when (type) {
                1 -> ShareUtils.shareWebpageToTimelineWithUrl(mContext, shareUrl, title, desc, imgUrl)
                2 -> ShareUtils.shareWebpageWithUrl(mContext, shareUrl, title, desc, imgUrl)
                3 -> {
                    // The Tencent SDK permission flag is set before each QQ share call.
                    Tencent.setIsPermissionGranted(true)
                    ShareUtils.shareToQQWithImage(mContext, shareUrl, title, desc, imgUrl)
                }
                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    ShareUtils.shareToQzone(mContext, shareUrl, title, desc, imgUrl)
                }
            }
        }

        /**
         * 跳转到系统浏览器
         *
         * @param url 链接地址
         */
        @JavascriptInterface
        fun toSysBrowser(url: String) {
            // Opens whatever URL the page passes in the app that handles ACTION_VIEW for it.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            this@IvpWebViewActivity.startActivity(intent)
        }

        /**
         * 提现点击
         */
        @JavascriptInterface
        fun onShareWithdraw(hasOne: Int, price: Double) {
            // Withdrawal needs a bound mobile number; without one, a dialog offers to open the
            // bind-mobile route instead.
            if (UserSession.getMobile().isEmpty()) {
                // Posted to the UI thread because bridge calls arrive on a background thread and
                // dialogs must be shown from the main thread.
                runOnUiThread {
                CustomAlertDialog.Builder(mContext).setMessage("请先完成手机号绑定，才可提现！")
                        .setPositiveButton("绑定手机号") {
                            dialog, which ->
                            ARouter.getInstance().build("/app/activity/bind_mobile").navigation()
                        }
                    .setNegativeButton(
                        R.string.imi_common_button_cancel,
                        null
                        ).create().show()
                }
            } else {
                // The page's hasOne and price values go to WithdrawActivity unchanged.
                val intent = Intent(this@IvpWebViewActivity, WithdrawActivity::class.java)
                intent.putExtra("hasOne", hasOne)
                intent.putExtra("price", price)
                startActivity(intent)
            }
        }

        /**
         * 分享邀请
         */
        @JavascriptInterface
        fun onShareInvite() {
            ShareUtils.shareMiniProgramDefault(this@IvpWebViewActivity)
        }
    }

    companion object {

        /**
         * The same key initIntent reads the URL from.
         */
        const val KEY_ACT_URL = "actUrl"

        private const val TAG = "IvpWebViewActivity"

        /**
         * @param actUrl   活动URL
         * @param webTitle 网页标题
         */
        @JvmStatic
        fun start(context: Context, actUrl: String?, webTitle: String?, mIntent: Intent?) {
            // When the caller passes an intent, it is only filled in and flagged; only the branch
            // without one calls startActivity.
            if (mIntent != null) {
                mIntent.setClass(context, IvpWebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString(KEY_ACT_URL, actUrl)
                bundle.putString("web_title", webTitle)
                mIntent.putExtras(bundle)
                // Assignment replaces any flags already on the caller's intent; NEW_TASK lets a
                // non-activity context start the screen.
                mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            } else {
                val intent = Intent()
                intent.setClass(context, IvpWebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString(KEY_ACT_URL, actUrl)
                bundle.putString("web_title", webTitle)
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}
