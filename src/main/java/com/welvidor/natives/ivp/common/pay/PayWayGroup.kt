/*
 * Builds a row of two payment options, one for the WX channel and one for the ZFB channel, and
 * records the chosen channel code in payWay, which callers read through getPayWay. Construction
 * inflates both PayWayView children, sizes them from XML attributes, and then sets their
 * visibility, first from AppBuildConfig defaults and later from the charge-types server response.
 * WX can only be shown while the user is logged out. The select methods keep both children's
 * highlight and payWay in step, and setWxEnabled can lock WX out and force ZFB.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean
import com.welvidor.natives.ivp.sdk.R
import dagger.hilt.android.AndroidEntryPoint
import api.ApiRequests
import app.build.AppBuildConfig
import app.core.DensityUtils
import app.core.Logger2
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.LoginStateManager
import app.recharge.PayChannel
import app.ivp.UserSession
import javax.inject.Inject

/**
 * 选择支付方式
 */
@AndroidEntryPoint
class PayWayGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_PayWayGroup(context, attrs, defStyleAttr) {

    /**
     * Hilt supplies this field. Both setWxVisible and the response handler consult it, so that WX
     * shows only when isLoggedOut() is true.
     */
    @Inject
    lateinit var authController: LoginStateManager

    private val wxPayView: PayWayView
    private val zfbPayView: PayWayView

    /**
     * Order matters here: the children must be found before applyStyleAttributes touches their
     * layout params, and initPayWays attaches listeners to those same views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pay_way, this).apply {
            wxPayView = findViewById(R.id.wx_pay)
            zfbPayView = findViewById(R.id.zfb_pay)
        }
        applyStyleAttributes(attrs)
        initPayWays()
    }

    /**
     * Kotlin runs initializers in textual order, so this assignment runs after the init block
     * above. Any payWay value written during init would be reset to WX.
     */
    private var payWay = PayChannel.WX.code

    fun getPayWay(): Int = payWay

    /**
     * 定义样式属性
     */
    private fun applyStyleAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayWayGroup)
        // Each size falls back to a dp default when the attribute is absent: 120dp wide, 36dp
        // high, and a 10dp gap.
        val itemWidth = typedArray
            .getDimension(R.styleable.PayWayGroup_pay_item_width, DensityUtils.dpToPx(context, 120f).toFloat())
            .toInt()
        val itemHeight = typedArray
            .getDimension(R.styleable.PayWayGroup_pay_item_height, DensityUtils.dpToPx(context, 36f).toFloat())
            .toInt()
        val itemMargin = typedArray
            .getDimension(R.styleable.PayWayGroup_pay_item_margin, DensityUtils.dpToPx(context, 10f).toFloat())
            .toInt()
        wxPayView.layoutParams.apply {
            width = itemWidth
            height = itemHeight
        }
        (zfbPayView.layoutParams as LayoutParams).apply {
            width = itemWidth
            height = itemHeight
            marginStart = itemMargin
        }
        // A TypedArray must be recycled once read. All three values are already copied into
        // locals.
        typedArray.recycle()
    }

    private fun initPayWays() {
        // Every pass overwrites both visibilities, so only the last element of DEFAULT_FLAGS
        // decides what shows before the server reply arrives.
        AppBuildConfig.DEFAULT_FLAGS.forEach {
            setWxVisible(it == PayChannel.WX.code)
            setZfbVisible(it == PayChannel.ZFB.code)
        }
        loadChargeTypes()
        wxPayView.setOnClickListener {
            selectWxPay()
        }
        zfbPayView.setOnClickListener {
            selectZfbPay()
        }
    }

    /**
     * Sends the user id to the charge-types endpoint and applies the reply to both views. A null
     * or empty isDisplay list leaves the default visibility unchanged.
     */
    private fun loadChargeTypes() {
        RtHttp.getInstance()
            .setObservable(ApiRequests.chargeTypes(UserSession.getUserId(), 2313))
            .subscribe(object : BaseErrorObserver<ChargeTypeResponseBean>() {
                override fun onNext(responseBean: ChargeTypeResponseBean) {
                    responseBean.isDisplay?.let {
                        if (it.isNotEmpty()) {
                            var wxVisible = false
                            var zfbVisible = false
                            // A channel is shown if any bean enables it. For example, with beans
                            // {wx "1", zfb "0"} and {wx "0", zfb "1"} and a logged-out user, both
                            // options are shown.
                            it.forEach { bean ->
                                Logger2.info(bean.toString())
                                if (bean.wxPay.isFlagSet() && authController.isLoggedOut()) {
                                    wxVisible = true
                                }
                                if (bean.zfbPay.isFlagSet()) {
                                    zfbVisible = true
                                }
                            }
                            setWxVisible(wxVisible)
                            setZfbVisible(zfbVisible)
                            // If a logged-in user gets only ZFB, WX is hidden, so selection moves
                            // to ZFB. This keeps payWay from pointing at a hidden option.
                            if (wxVisible.not() && zfbVisible) {
                                selectZfbPay()
                            }
                        }
                    }
                }
            })
    }

    fun refreshPayViews() {
        wxPayView.applyTheme()
        zfbPayView.applyTheme()
    }

    /** A pay channel is enabled when its flag is "1". */
    private fun String?.isFlagSet(): Boolean {
        // Only the exact string "1" counts. Null, "", "0" and "true" all give false.
        return this?.takeIf { it.isNotEmpty() && it == "1" } != null
    }

    fun setWxVisible(visible: Boolean) {
        // A visible=true request still yields GONE when the user is logged in.
        wxPayView.visibility = if (visible && authController.isLoggedOut()) View.VISIBLE else View.GONE
        Logger2.info("wx: ${wxPayView.visibility == View.VISIBLE}")
    }

    /**
     * Neither select method checks visibility or the enabled state. They only move the highlight
     * and payWay together.
     */
    fun selectWxPay() {
        wxPayView.setPaySelected(true)
        zfbPayView.setPaySelected(false)
        payWay = PayChannel.WX.code
    }

    fun setZfbVisible(visible: Boolean) {
        zfbPayView.visibility = if (visible) View.VISIBLE else View.GONE
        Logger2.info("zfb: ${zfbPayView.visibility == View.VISIBLE}")
    }

    fun selectZfbPay() {
        wxPayView.setPaySelected(false)
        zfbPayView.setPaySelected(true)
        payWay = PayChannel.ZFB.code
    }

    fun setWxEnabled(enabled: Boolean) {
        if (enabled) {
            wxPayView.setEnable(true)
            // Re-enabling keeps the current choice rather than forcing WX. After a disable, payWay
            // is already ZFB, so ZFB stays selected.
            setPayWay(payWay)
            wxPayView.setOnClickListener { selectWxPay() }
        } else {
            // Besides the mask, the click listener is removed, because PayWayView.setEnable only
            // changes the mask's visibility.
            wxPayView.setEnable(false)
            wxPayView.setOnClickListener(null)
            selectZfbPay()
        }
    }

    /**
     * A code matching neither channel leaves the selection as it is.
     */
    private fun setPayWay(payWay: Int) {
        if (payWay == PayChannel.WX.code) {
            selectWxPay()
        } else if(payWay == PayChannel.ZFB.code){
            selectZfbPay()
        }
    }
}
