/*
 * Gathers the app's page jumps in one object: routed screens go through ARouter paths with extras,
 * and web pages are started as explicit intents to the two WebView activities with string and
 * boolean extras. Each method builds its request and starts it at once, keeping no state between
 * calls. Methods marked @JvmStatic can be called from Java as plain static methods, while the
 * others need AppNavigator.INSTANCE there. The intent-based methods call startActivity on the
 * given Context without a new-task flag, so callers pass an Activity context.
 */
package app.core2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.DoubleClickGuard
import app.core.Logger2
import app.core.ToastUtil
import app.links.AgreementLinks
import app.ivp.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity
import com.welvidor.natives.ivp.sdk.R

/**
 * 统一导航管理类
 * 封装常用的页面跳转逻辑
 */
object AppNavigator {

    // ==================== 登录/主页面 ====================

    /** 跳转登录页 */
    @JvmStatic
    fun navigateToLogin() {
        ARouter.getInstance().build("/login/activity/login").navigation()
    }

    /** 跳转主页 */
    @JvmStatic
    fun navigateToMain() {
        ARouter.getInstance().build("/app/activity/main").navigation()
    }

    /** 跳转房间 */
    @JvmStatic
    fun navigateToRoom(roomId: String?) {
        // Returns without navigating when DoubleClickGuard.isFastDoubleClick is true.
        if (DoubleClickGuard.isFastDoubleClick()) return
        // A current user whose isAuthenticated equals 1 gets a toast and stays put; any other
        // value, such as 0, goes on to the room route.
        if (UserSession.getCurrentUser().isAuthenticated == 1) {
            ToastUtil.showResToast(R.string.imi_hall_not_allowed_to_enter)
            return
        }
        ARouter.getInstance().build("/sdk/activity/room").withString("roomId", roomId).navigation()
    }

    // ==================== WebView 导航 ====================

    /**
     * 跳转提现页面（X5WebView）
     */
    @JvmStatic
    fun openWithdrawWeb(context: Context) {
        val intent = Intent(context, X5WebViewActivity::class.java)
        intent.putExtra("share_withdraw", true)
        // Unlike the IvpWebViewActivity calls, which put the address under actUrl, this intent
        // puts it under web_url, with share_withdraw set to true.
        intent.putExtra("web_url", AgreementLinks.getWithdrawUrl())
        intent.putExtra("refresh_webview", false)
        context.startActivity(intent)
    }

    /**
     * 打开IVP内置WebView
     */
    @JvmStatic
    fun openIvpWebView(context: Context) {
        val intent = Intent(context, IvpWebViewActivity::class.java)
        intent.putExtra("actUrl", AgreementLinks.getIvpWebUrl())
        intent.putExtra("extra", "&type=1")
        intent.putExtra("refresh_webview", false)
        context.startActivity(intent)
    }

    /**
     * 跳转技能页
     */
    @JvmStatic
    fun navigateToSkill() {
        ARouter.getInstance().build("/app/activity/skill").navigation()
    }

    /**
     * 跳转技能页（带房间ID）
     */
    @JvmStatic
    fun navigateToSkillRoom(roomId: String?) {
        // Same route as navigateToSkill plus a roomId string extra, which may be null.
        ARouter.getInstance().build("/app/activity/skill").withString("roomId", roomId).navigation()
    }

    /**
     * 打开网页（通用）
     */
    @JvmStatic
    fun openWebPage(context: Context, actUrl: String?, webTitle: String?, startSplash: Boolean) {
        val intent = Intent(context, IvpWebViewActivity::class.java)
        intent.putExtra("actUrl", actUrl)
        intent.putExtra("web_title", webTitle)
        // webTitle is put even when null, unlike openWebPageWithTitle, which skips an empty title.
        intent.putExtra("start_splash", startSplash)
        context.startActivity(intent)
    }

    /**
     * 跳转青少年模式
     */
    @JvmStatic
    fun navigateToTeenagerMode(teenagerLock: Boolean, teenagerMode: Boolean) {
        ARouter.getInstance().build("/app/activity/teenager_mode")
            .withBoolean("teenager_lock", teenagerLock)
            .withBoolean("teenager_mode", teenagerMode)
            .navigation()
    }

    /**
     * 设置页的青少年模式入口：同 navigateToTeenagerMode（锁定标记、模式是否开启）
     */
    @JvmStatic
    fun navigate(teenagerLock: Boolean, teenagerMode: Boolean) {
        // Delegates unchanged, so both entry points open the same route with the same two flags.
        navigateToTeenagerMode(teenagerLock, teenagerMode)
    }

    /**
     * 跳转青少年模式密码
     */
    @JvmStatic
    fun navigateToTeenagerPassword(teenagerMode: Boolean) {
        ARouter.getInstance().build("/app/activity/teenager_pwd")
            .withBoolean("teenager_mode", teenagerMode)
            .navigation()
    }

    /**
     * 打开WebView（可带参数和标题）
     */
    @JvmStatic
    fun openWebPageWithTitle(context: Context, actUrl: String?, title: String = "") {
        val intent = Intent(context, IvpWebViewActivity::class.java)
        intent.putExtra("actUrl", actUrl)
        // The default title adds no web_title extra at all; for example, "Help" sets the extra,
        // while the default leaves it out.
        if (title.length > 0) {
            intent.putExtra("web_title", title)
        }
        Logger2.i("==> actUrl: " + actUrl)
        context.startActivity(intent)
    }

    /**
     * 打开WebView（不带参数）
     */
    @JvmStatic
    fun openWebPageNoParams(context: Context, actUrl: String?, title: String = "") {
        val intent = Intent(context, IvpWebViewActivity::class.java)
        intent.putExtra("actUrl", actUrl)
        if (title.length > 0) {
            intent.putExtra("web_title", title)
        }
        // Differs from openWebPageWithTitle only by this add_params false extra.
        intent.putExtra("add_params", false)
        Logger2.i("==> actUrl: " + actUrl)
        context.startActivity(intent)
    }

    /**
     * 打开X5 WebView
     */
    @JvmStatic
    fun openX5WebPage(context: Context, url: String?, title: String = "") {
        val intent = Intent(context, X5WebViewActivity::class.java)
        intent.putExtra("web_url", url)
        if (title.length > 0) {
            intent.putExtra("web_title", title)
        }
        Logger2.i("==> actUrl: " + url)
        context.startActivity(intent)
    }

    /**
     * 跳转绑定手机号（带回调）
     */
    fun navigateToBindMobileForResult(activity: Activity, requestCode: Int) {
        // ARouter starts the route for a result, so the outcome comes back to activity under this
        // requestCode.
        ARouter.getInstance().build("/app/activity/bind_mobile").navigation(activity, requestCode)
    }

    /**
     * 跳转绑定手机号
     */
    fun navigateToBindMobile(context: Context) {
        ARouter.getInstance().build("/app/activity/bind_mobile").navigation(context)
    }

    /**
     * 跳转自定义招呼语
     */
    fun navigateToCustomGreeting() {
        ARouter.getInstance().build("/app/activity/custom_greeting").navigation()
    }

    /**
     * 打开客服聊天窗口
     */
    fun openCustomerService() {
        // Opens the customer service chat through the SDK webview route with a fixed address, with
        // add_params and refresh_webview both false.
        ARouter.getInstance().build("/sdk/activity/webview").withString("actUrl", "https://wpa1.qq.com/YOUR_QIDIAN_ID?_type=wpa&qidian=true").withBoolean("add_params", false).withBoolean("refresh_webview", false).navigation()
    }

    /**
     * 跳转昵称编辑
     */
    fun navigateToNickEdit(activity: Activity, originNick: String = "", requestCode: Int) {
        // originNick defaults to empty and is sent as the nickname extra, and the result returns
        // to activity under requestCode; because requestCode follows a defaulted parameter, Kotlin
        // callers must name it when they skip originNick.
        ARouter.getInstance().build("/app/activity/nick")
            .withString("nickname", originNick)
            .navigation(activity, requestCode)
    }

    /**
     * 显示会员弹窗
     */
    fun showMemberDialog(fm: FragmentManager) {
        // Here navigation() returns the route's fragment instance instead of starting an activity,
        // and the cast requires the member route to resolve to a DialogFragment.
        val dialog = ARouter.getInstance().build("/app/fragment/member")
            .withBoolean("vip", false)
            .navigation() as DialogFragment
        // Shown with a null tag, so it cannot be looked up later by tag.
        dialog.show(fm, null)
    }

    /**
     * Same member route as showMemberDialog, but with vip set to true.
     */
    fun showVipMemberDialog(fm: FragmentManager) {
        val dialog = ARouter.getInstance().build("/app/fragment/member")
            .withBoolean("vip", true)
            .navigation() as DialogFragment
        dialog.show(fm, null)
    }

    /**
     * 在浏览器中打开URL链接
     */
    fun Context.openUrlInBrowser(url: String) {
        // Hands the URL to whatever app handles ACTION_VIEW, and startActivity throws
        // ActivityNotFoundException when none does. As a member extension, it can only be called
        // where AppNavigator is in scope, for example inside with(AppNavigator).
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    /**
     * 跳转启动页
     */
    @JvmStatic
    fun navigateToSplash() {
        ARouter.getInstance().build("/app/activity/splash").navigation()
    }
}
