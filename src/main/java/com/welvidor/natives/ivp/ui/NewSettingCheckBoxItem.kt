/*
 * A settings row that inflates its layout into itself and fills a title, an optional description
 * and a bottom divider from XML attributes. It passes each check change of its checkbox to a
 * callback the caller assigns. Attributes are read once, at construction.
 */
package com.welvidor.natives.ivp.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welvidor.natives.ivp.R
import app.databinding2.NewSettingCheckBoxItemBinding

@StabilityInferred(parameters = 0)
class NewSettingCheckBoxItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        NewSettingCheckBoxItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * When null, check changes are dropped. It can be assigned after construction, since
     * notifyCheckedChange reads the field on every event.
     */
    var onCheckedChange: ((CompoundButton, Boolean) -> Unit)? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.NewSettingCheckBoxItem)
        val title = typedArray.getString(2)
        val desc = typedArray.getString(1)
        // A missing attribute falls back to true, so the divider is hidden only when the attribute
        // is explicitly false.
        val showLine = typedArray.getBoolean(0, true)
        typedArray.recycle()

        binding.title.text = title

        // When the attribute is missing or empty, the description keeps the layout's own
        // visibility; this code only ever switches it on.
        if (!desc.isNullOrEmpty()) {
            binding.desc.isVisible = true
            binding.desc.text = desc
        }

        binding.settingCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyCheckedChange(
                buttonView,
                isChecked
            )
        }
        binding.bottomLine.visibility = if (!showLine) View.GONE else View.VISIBLE
    }

    val checkBox: CheckBox
        get() = binding.settingCheckBox

    /**
     * This only blocks clicks and focus and clears the background. Calling setChecked from code
     * still changes the state and still fires onCheckedChange.
     */
    fun disableCheckBoxInteraction() {
        binding.settingCheckBox.apply {
            isClickable = false
            isFocusable = false
            isFocusableInTouchMode = false
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun notifyCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {
        onCheckedChange?.invoke(buttonView, isChecked)
    }
}
