/*
 * Shows a row of login-method icons and forwards each icon's click to an optional callback set by
 * the host. The constructor inflates the layout, copies the icon views into public fields, sets
 * the visibility of ivWx and of the title from configuration and a platform check, and attaches
 * the listeners. setType later chooses which icons, and whether the whole view, are shown.
 */
package com.welvidor.ivp.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.config.LoginConfig
import app.core.Logger2
import app.core.ClickUtils
import databinding.LoginWayBinding
import app.core2.DeviceInfo

class LoginWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding = LoginWayBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var ivAccount: View
    lateinit var ivPhone: View
    lateinit var ivWx: View
    lateinit var ivQq: View

    /**
     * Callbacks are read at click time, so they can be set after construction; a null callback
     * makes that click do nothing.
     */
    var onClickAccount: (() -> Unit)? = null
    var onClickPhone: (() -> Unit)? = null
    var onClickWx: (() -> Unit)? = null
    var onClickQQ: (() -> Unit)? = null


    init {
        ivAccount = binding.ivLoginAccount
        ivPhone = binding.ivLoginPhone
        ivWx = binding.ivLoginWx
        ivQq = binding.ivLoginQq
        ivWx.isVisible = LoginConfig.WX_LOGIN_ENTRY
        if (DeviceInfo.isTianYanPlatform()) {
            Logger2.log("==> is tianYanPlatform")
        } else {
            Logger2.log("==> not tianYanPlatform")
        }
        // Title visibility depends only on the platform check and is not changed by setType.
        binding.quickLoginTitle.isVisible = !DeviceInfo.isTianYanPlatform()
        ivAccount.setOnClickListener {
            // Each icon's click goes through ClickUtils.noFastClick before its callback is
            // invoked.
            ClickUtils.noFastClick(it) {
                onClickAccount?.invoke()
            }
        }
        ivPhone.setOnClickListener {
            ClickUtils.noFastClick(it) {
                onClickPhone?.invoke()
            }
        }
        ivWx.setOnClickListener {
            ClickUtils.noFastClick(it) {
                onClickWx?.invoke()
            }
        }
        ivQq.setOnClickListener {
            ClickUtils.noFastClick(it) {
                onClickQQ?.invoke()
            }
        }
    }

    /**
     * 1. 一键登录
     * 2. 账号密码登录
     * 3. 隐藏
     */

    companion object {
        const val TYPE_QUICK_LOGIN = 1
        const val TYPE_ACCOUNT = 2
        const val TYPE_HIDDEN = 3
    }

    /**
     * A value other than the three constants matches no branch and changes nothing. Only
     * TYPE_ACCOUNT sets a child back to VISIBLE (ivAccount), so other views hidden by an earlier
     * call stay hidden.
     */
    fun setType(type: Int) {
        when (type) {
            TYPE_QUICK_LOGIN -> {
                binding.ivQuickLogin.visibility = View.GONE
                ivAccount.visibility = View.GONE
                ivPhone.visibility = View.GONE
                isVisible = true
            }
            TYPE_ACCOUNT -> {
                ivPhone.visibility = View.GONE
                ivAccount.visibility = View.VISIBLE
                isVisible = true
            }
            TYPE_HIDDEN -> {
                isVisible = false
            }
        }
    }
}
