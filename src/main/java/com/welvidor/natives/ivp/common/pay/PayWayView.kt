/*
 * Draws one payment option tile, with an icon, a label, a selection check and a mask for the
 * disabled state. In init, the pay_type attribute picks the label and icon for the WX or ZFB
 * channel, and pay_selected sets the starting selection. Selection is shown as a stroke colour on
 * the carbon ConstraintLayout plus a visible check icon. applyTheme switches to a dark look, and
 * the themed flag makes later unselected strokes use the divider colour.
 */
package com.welvidor.natives.ivp.common.pay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import carbon.widget.ConstraintLayout
import com.welvidor.natives.ivp.sdk.R
import app.recharge.PayChannel

class PayWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val root: View
    private val payWayRoot: ConstraintLayout
    private val payIcon: ImageView
    private val payName: TextView
    private val selectedIcon: ImageView
    private val maskView: View

    /**
     * These properties sit above the init block, so they are already set when init calls
     * setPaySelected. themed is therefore false there, and the light unselected stroke is used.
     */
    private var selected = false
    private var themed = false
    private val selectedStrokeColor = Color.parseColor("#fc5a58")
    private val unselectedStrokeColor = Color.parseColor("#dedee4")
    private var dividerStrokeColor: Int = ContextCompat.getColor(context, R.color.live_divider)

    init {
        root = LayoutInflater.from(context).inflate(R.layout.view_pay_way, this)
        payWayRoot = root.findViewById(R.id.pay_way_root)
        payIcon = root.findViewById(R.id.pay_icon)
        payName = root.findViewById(R.id.pay_name)
        selectedIcon = root.findViewById(R.id.pay_selected_icon)
        maskView = root.findViewById(R.id.pay_mask)
        context.obtainStyledAttributes(attrs, R.styleable.PayWayView).run {
            @StringRes val name: Int
            @DrawableRes var icon = 0
            val payType = getInt(R.styleable.PayWayView_pay_type, PayChannel.WX.code)
            // The attribute value is also stored in selected, so a later applyTheme can redraw the
            // same state.
            selected = getBoolean(R.styleable.PayWayView_pay_selected, false)
            setPaySelected(selected)
            if (payType == PayChannel.WX.code) {
                name = R.string.imi_charge_type_wx
                icon = R.drawable.recharge_wx_icon
            } else if (payType == PayChannel.ZFB.code) {
                name = R.string.imi_charge_type_zfb
                icon = R.drawable.recharge_zfb_icon
            } else {
                name = 0
            }
            recycle()
            payIcon.setImageResource(icon)
            payName.text = context.getString(name)
        }
    }

    internal fun applyTheme() {
        payWayRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.live_divider))
        payName.setTextColor(Color.WHITE)
        themed = true
        // Calling this again redraws the current stroke, now that themed is true. An unselected
        // tile switches from the light grey stroke to the divider colour.
        setPaySelected(selected)
        maskView.setBackgroundColor(Color.parseColor("#cc4d4d6e"))
    }

    fun setEnable(enable: Boolean) {
        // Only the overlay changes. Click handling is left to the caller.
        maskView.visibility = if (enable) View.GONE else View.VISIBLE
    }

    fun setPaySelected(selected: Boolean) {
        this.selected = selected
        if (selected) {
            payWayRoot.setStroke(selectedStrokeColor)
            selectedIcon.visibility = View.VISIBLE
        } else {
            // The selected stroke is the same in both themes. Only the unselected stroke depends
            // on themed.
            val stroke = if (themed) dividerStrokeColor else unselectedStrokeColor
            payWayRoot.setStroke(stroke)
            selectedIcon.visibility = View.GONE
        }
    }
}
