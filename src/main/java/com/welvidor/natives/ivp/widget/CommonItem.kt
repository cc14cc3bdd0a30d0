/*
 * A reusable list row that inflates its layout into itself and sets it up from XML attributes.
 * These cover an optional icon, a name, optional introduction, description and status texts, a
 * description icon, and whether the arrow, checkbox and divider show. Construction inflates the
 * layout first, caches three views, then applies the attributes. After that, only the description
 * can be changed, through setDescText.
 */
package com.welvidor.natives.ivp.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.welvidor.natives.ivp.R

@StabilityInferred(parameters = 0)
class CommonItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var nameView: TextView
    private var descView: TextView
    private var iconView: ImageView

    /**
     * The layout is inflated with this item as parent, so its views become children of this item
     * and the returned view is this item itself. This declaration comes before init, so the views
     * exist when init looks them up.
     */
    private val rootView: View = View.inflate(context, R.layout.item_common, this)

    init {
        nameView = rootView.findViewById<View>(R.id.tv_common_item_name) as TextView
        descView = rootView.findViewById<View>(R.id.tv_common_item_desc) as TextView
        iconView = rootView.findViewById<View>(R.id.iv_common_item_icon) as ImageView
        applyAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Text views are only ever switched to visible here, never hidden, so calling this again with
     * an empty attribute leaves an earlier value showing. When their attributes are absent, the
     * arrow and divider default to shown and the checkbox to hidden.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItem, defStyle, 0)

        val name = typedArray.getString(8) //文字
        val introduction = typedArray.getString(6)
        val desc = typedArray.getString(3) //文字说明
        val status = typedArray.getString(9) //状态说明
        val desc_icon = typedArray.getResourceId(4, 0)
        val icon = typedArray.getResourceId(5, 0) //图标
        val showLine = typedArray.getBoolean(1, true) //分割线
        val showArrow = typedArray.getBoolean(0, true) //箭头
        val showCheckbox = typedArray.getBoolean(2, false)

        val introductionView =
            rootView.findViewById<View>(R.id.tv_common_item_introduction) as TextView
        val descIconView = rootView.findViewById<View>(R.id.iv_common_item_desc) as ImageView
        val statusView = rootView.findViewById<View>(R.id.tv_common_item_status) as TextView
        val arrow = rootView.findViewById<View>(R.id.iv_common_item_arrow)
        val line = rootView.findViewById<View>(R.id.line_common_item)
        val checkBox = rootView.findViewById<View>(R.id.cb_common_item) as CheckBox

        // A resource id of 0 means no icon attribute was given, so the icon is removed from the
        // layout.
        if (icon == 0) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageResource(icon)
        }

        nameView.text = name//文字
        if (!TextUtils.isEmpty(introduction)) {
            introductionView.visibility = View.VISIBLE
            introductionView.text = introduction
        }
        if (!TextUtils.isEmpty(desc)) {
            descView.visibility = View.VISIBLE
            descView.text = desc//文字说明
        }
        if (!TextUtils.isEmpty(status)) {
            statusView.visibility = View.VISIBLE
            statusView.text = status//状态说明
        }

        descIconView.setImageResource(desc_icon)
        arrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        checkBox.visibility = if (showCheckbox) View.VISIBLE else View.GONE
        if (showLine) {
            line.visibility = View.VISIBLE
        } else {
            line.visibility = View.GONE
        }

        typedArray.recycle()
    }

    /**
     * The description becomes visible even when descText is null, which leaves an empty line.
     */
    fun setDescText(descText: String?) {
        descView.visibility = View.VISIBLE
        descView.text = descText
    }

}
