/*
 * A settings row without a callback or divider. It inflates its layout into itself and, once at
 * construction, sets the title and an optional description with an optional colour from XML
 * attributes. The checkbox is exposed so callers can read it or attach their own listener.
 */
package com.welvidor.natives.ivp.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welvidor.natives.ivp.R
import app.databinding2.SettingCheckBoxItemBinding

@StabilityInferred(parameters = 0)
class SettingCheckBoxItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        SettingCheckBoxItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SettingCheckBoxItem)
        val title = typedArray.getString(2)
        val desc = typedArray.getString(1)
        // Zero is returned when the attribute is absent, and the check below treats zero as no
        // colour. A colour whose value is zero therefore is never applied.
        val descColor = typedArray.getColor(0, 0)
        typedArray.recycle()

        binding.title.text = title

        if (!desc.isNullOrEmpty()) {
            binding.desc.isVisible = true
            binding.desc.text = desc
            // The colour only matters when a description is present, so it is applied inside this
            // branch.
            if (descColor != 0) {
                binding.desc.setTextColor(descColor)
            }
        }
    }

    val checkBox: CheckBox
        get() = binding.settingCheckBox

    fun disableCheckBoxInteraction() {
        binding.settingCheckBox.apply {
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
