/*
 * Builds the full-screen ShanYan one-key login configuration from an Activity. It inflates three
 * custom views, places them in the SDK's RelativeLayout container and passes them to the builder:
 * an entry to other login ways at top right, a bottom WeChat button and a protocol row. Each of
 * their clicks goes through runAfterPrivacyCheck. That method runs the action at once when the SDK
 * privacy checkbox is checked; otherwise it shows the custom privacy alert and stores the action
 * in pendingAction. Confirming the alert checks the box and runs the stored action, so every
 * handler and the SDK action listener share that one field.
 */
package app.login.route

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toDrawable
import app.config.LoginConfig
import app.core.DensityUtils
import app.core.Logger2
import app.core.ClickUtils
import app.core2.DeviceInfo
import app.links.AgreementLinks
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.welvidor.ivp.login.R
import com.welvidor.ivp.login.login.LoginActivity
import com.welvidor.ivp.login.login.OtherLoginWayActivity
import com.welvidor.ivp.login.phone.PhoneLoginActivity
import java.io.File
import user.agreement.ViewHelper

/**
 * One key login custom view factory manager
 */
object OneKeyLoginViewFactory {

    /**
     * Holds the one action waiting for privacy confirmation. A later deferral overwrites an
     * earlier one, and the action is not reset after it runs.
     */
    private var pendingAction: (() -> Unit)? = null

    @JvmStatic
    @SuppressLint("InflateParams")
    fun createLoginView(parent: Activity): ShanYanUIConfig {
        // The application context is used for all inflation and drawables; the Activity itself is
        // only handed to the click handlers that open other screens.
        val context = parent.applicationContext
        //协议弹框
        val privacyAlertView = ViewHelper.createPrivacyAlertView(context) {
            // setCheckBoxValue(true) is called before the deferred action is invoked.
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
            // Runs whatever was deferred last: a custom-view action from runAfterPrivacyCheck, or
            // performLoginClick stored by the SDK action listener. It does nothing if nothing has
            // been deferred yet.
            pendingAction?.invoke()
        }
        //右上角更多登录方式
        val entryView = LayoutInflater.from(context).inflate(R.layout.layout_more_login_way_entry, null)
        val entryParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        entryParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        // The top margin equals the status bar height, so the entry sits below the status bar on
        // this full-screen page with a transparent nav bar.
        entryParams.setMargins(0, DensityUtils.statusBarHeight(context), 0, 0)
        entryView.layoutParams = entryParams
        // Only the icon takes clicks, not the whole inflated entry layout.
        entryView.findViewById<ImageView>(R.id.more_login_icon).setOnClickListener { onEntryClick(privacyAlertView, parent, it) }
        //底部微信按钮
        val wechatView = LayoutInflater.from(context).inflate(R.layout.wx_login_button, null)
        // When the flag is off the view is GONE, but it is still added to the SDK container below.
        wechatView.visibility = if (LoginConfig.WX_LOGIN_ENTRY) View.VISIBLE else View.GONE
        val wechatParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        wechatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        wechatView.layoutParams = wechatParams
        val wxLoginLayout = wechatView.findViewById<FrameLayout>(R.id.wx_login_layout)
        wxLoginLayout.setOnClickListener { onWxClick(privacyAlertView, parent, it) }
        //协议文本
        val loginProtocolView = LayoutInflater.from(context).inflate(R.layout.layout_login_protocol, null)
        val loginProtocolParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Both this row and the WeChat view align to the parent bottom, so they share the same
        // bottom edge in the container.
        loginProtocolParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        loginProtocolView.layoutParams = loginProtocolParams
        val quickLoginTitle = loginProtocolView.findViewById<LinearLayout>(R.id.quick_login_title)
        val ivLoginWx = loginProtocolView.findViewById<TextView>(R.id.iv_login_wx)
        val otherPhone = loginProtocolView.findViewById<TextView>(R.id.other_phone_login)
        // The title stays INVISIBLE so it keeps its space, while the WeChat text is GONE and takes
        // none.
        quickLoginTitle.visibility = View.INVISIBLE
        ivLoginWx.visibility = View.GONE
        otherPhone.setOnClickListener { onOtherPhoneClick(privacyAlertView, parent, it) }
        // Tints the back icon black; the original drawable is passed on
        val navBackIcon = ContextCompat.getDrawable(context, R.drawable.new_back_black)?.apply {
            val wrap = DrawableCompat.wrap(this)
            DrawableCompat.setTint(wrap, Color.BLACK)
        }
        val logoSloganIcon = ContextCompat.getDrawable(context, R.drawable.login_logo_slogan)
        val loginButtonBg = ContextCompat.getDrawable(context, R.drawable.login_button_bg)
        val loginSyCheckable = ContextCompat.getDrawable(context, R.drawable.login_sy_checkable)
        val loginSyChecked = ContextCompat.getDrawable(context, R.drawable.login_sy_checked_white)
        val noVideo = ContextCompat.getDrawable(context, R.drawable.login_bg)
        OneKeyLoginManager.getInstance().setActionListener { type, code, _ ->
            Logger2.i("==> shanyan action type: $type, code: $code")
            // When the SDK reports type 3 with code 0, the custom alert is shown and the SDK's own
            // login click is deferred. Confirming the alert then checks the box and retries the
            // login.
            if (type == 3 && code == 0) {
                privacyAlertView.visibility = View.VISIBLE
                pendingAction = { OneKeyLoginManager.getInstance().performLoginClick() }
            }
        }

        // Devices without video support get the static login_bg image and a hidden logo. Others
        // get a transparent drawable as background, with the bundled raw video path as the
        // background video.
        val noSupportVideo = DeviceInfo.isVideoUnsupported()

        // The custom views are added in the order protocol, WeChat, entry. The alert built above
        // is registered as the custom privacy alert, so its confirm callback drives the deferred
        // action.
        val privacyAlertBuilder = ShanYanUIConfig.Builder()
            .setDialogDimAmount(0.8f)
            .setFullScreen(true)
            .setAuthBGImgPath(if (noSupportVideo) noVideo else 0X00000000.toDrawable())
            .setAuthBgVideoPath(if (noSupportVideo) null else "android.resource://${context.packageName}${File.separator}${R.raw.login_video}")
            .setDialogTheme(false)
            // 导航栏
            .setNavColor(0XFFFFFFFF.toInt())
            .setNavText("一键登录")
            .setNavTextColor(0XFF000000.toInt())
            .setNavTextSize(17)
            .setNavReturnImgPath(navBackIcon)
            .setNavReturnImgHidden(false)
            .setAuthNavTransparent(true)
            .setSloganTextColor(0XFFFFFFFF.toInt())
            .setSloganOffsetY(373)
            .setSloganTextSize(10)
            // slogan
            .setLogoImgPath(logoSloganIcon)
            .setLogoWidth(171)
            .setLogoHeight(88)
            .setLogoOffsetY(124)
            .setLogoHidden(noSupportVideo)
            .setNumberColor(0XFFFFFFFF.toInt())
            .setNumFieldOffsetY(331)
            .setNumberSize(29)
            // login button
            .setLogBtnText("一键登录")
            .setLogBtnTextBold(true)
            .setLogBtnTextColor(0XFF000000.toInt())
            .setLogBtnImgPath(loginButtonBg)
            .setLogBtnOffsetY(263)
            .setLogBtnTextSize(18)
            .setLogBtnWidth(284)
            .setLogBtnHeight(48)
            // privacy
            .setPrivacyText(
                "我已阅读并同意", "和", "、", "、", "并使用本机号码登录"
            )
            .setAppPrivacyOne("用户注册协议", AgreementLinks.userAgreementUrl(context))
            .setAppPrivacyTwo("用户隐私协议", AgreementLinks.privacyPolicyUrl(context))
            .setAppPrivacyColor(0XFFFFFFFF.toInt(), 0XFF00FFFF.toInt())
            .setPrivacyOffsetBottomY(18)
            .setPrivacyTextSize(11)
            .setPrivacyOffsetGravityLeft(false)
            .setCheckBoxWH(14, 14)
            .setUncheckedImgPath(loginSyCheckable)
            .setCheckedImgPath(loginSyChecked)
            .setPrivacyState(true)
            .setPrivacySmhHidden(false)
            .setCheckBoxHidden(true)
            .setPrivacyTextGravityCenter(true)
            .addCustomView(loginProtocolView, false, false, null)
            .addCustomView(wechatView, false, false, null)
            .addCustomView(entryView, false, false, null)
            .addCustomPrivacyAlertView(privacyAlertView)
        // Each call builds a fresh config, but the action listener on the singleton manager and
        // pendingAction persist across calls.
        return privacyAlertBuilder.build()
    }

    private fun onEntryClick(privacyAlertView: View, parent: Activity, view: View) {
        // Only this handler wraps its action in noFastClick; the WeChat and phone handlers call
        // the gate directly.
        ClickUtils.noFastClick(view) {
            runAfterPrivacyCheck(privacyAlertView) {
                OtherLoginWayActivity.start(parent)
            }
        }
    }

    private fun onWxClick(privacyAlertView: View, parent: Activity, view: View) {
        // parent must be a LoginActivity for this cast to succeed. The WeChat path restarts login
        // in that Activity rather than starting a new screen.
        runAfterPrivacyCheck(privacyAlertView) {
            (parent as LoginActivity).restartLogin()
        }
    }

    private fun onOtherPhoneClick(privacyAlertView: View, parent: Activity, view: View) {
        // Starts phone-number login with the Activity passed to createLoginView.
        runAfterPrivacyCheck(privacyAlertView) {
            PhoneLoginActivity.start(parent)
        }
    }

    private fun runAfterPrivacyCheck(privacyAlertView: View, unit: () -> Unit) {
        // The checkbox state is read at click time. When it is checked the action runs right away
        // and pendingAction is left as it was; otherwise the alert is shown and the action waits
        // for its confirm callback.
        if (OneKeyLoginManager.getInstance().privacyCheckBox.isChecked) {
            unit.invoke()
        } else {
            privacyAlertView.visibility = View.VISIBLE
            pendingAction = unit
        }
    }
}
