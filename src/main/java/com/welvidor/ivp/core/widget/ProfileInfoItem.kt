/*
 * A profile row view that inflates its layout into itself and sets it up once from XML attributes.
 * The setup covers a label with its own size, colour and optional leading icon, a detail text with
 * an optional trailing arrow, and an optional bottom divider. After construction, callers change
 * only the detail text through the two setters, and one of them also shows or hides the whole row
 * depending on whether there is text.
 */
package com.welvidor.ivp.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.core.DensityUtils
import com.welvidor.ivp.core.R
import com.welvidor.ivp.core.databinding.ItemProfileInfoBinding

@StabilityInferred(parameters = 0)
class ProfileInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent with attach set to true makes the layout's views children of this
     * LinearLayout. Property initializers run before the init block below, so binding is ready
     * there.
     */
    val binding: ItemProfileInfoBinding = ItemProfileInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProfileInfoItem)
        val type = ta.getString(R.styleable.ProfileInfoItem_profile_info_type)
        val typeColor = ta.getColor(R.styleable.ProfileInfoItem_profile_info_type_color, Color.BLACK)
        val typeSize = ta.getDimensionPixelSize(R.styleable.ProfileInfoItem_profile_info_type_size, DensityUtils.dpToPx(context, 14f))
        val icon = ta.getDrawable(R.styleable.ProfileInfoItem_profile_info_icon)
        val desc = ta.getString(R.styleable.ProfileInfoItem_profile_info_desc)
        val isBottomLineVisible = ta.getBoolean(R.styleable.ProfileInfoItem_profile_info_bottom_line, false)
        val isShowRightIcon = ta.getBoolean(R.styleable.ProfileInfoItem_profile_info_nav_icon, false)

        binding.infoType.text = type
        binding.infoType.setTextSize(TypedValue.COMPLEX_UNIT_PX, typeSize.toFloat())
        binding.infoType.setTextColor(typeColor)
        // A missing icon or description leaves whatever the layout already set on those views.
        icon?.let { binding.infoType.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
        desc?.let { binding.infoDetail.text = it }
        // A resource id of 0 means no drawable, so only the end slot can receive the arrow.
        binding.infoDetail.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isShowRightIcon) R.drawable.arrow_nav else 0,
            0,
        )
        binding.infoBottomLine.visibility = if (isBottomLineVisible) View.VISIBLE else View.GONE
        ta.recycle()
    }

    /**
     * Null or empty hides this entire row and leaves the old detail text in place. Any other value
     * makes the row visible again and replaces the text.
     */
    fun setDetailAndVisibility(detail: String?) {
        if (detail.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            binding.infoDetail.text = detail
        }
    }

    fun setDetail(detail: String?) {
        // Null becomes empty text, and visibility is not touched.
        binding.infoDetail.text = detail.orEmpty()
    }

}
