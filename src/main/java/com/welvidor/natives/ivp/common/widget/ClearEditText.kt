/*
 * A TextWatcher and a focus listener both call updateClearIcon, which keeps the end compound
 * drawable in step with focus and text. onTouchEvent treats a finger lifted over that drawable as
 * a clear. The start, top and bottom drawables are passed back unchanged.
 */
package com.welvidor.natives.ivp.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An EditText with a clear icon at its end while it has text and focus; tapping the icon empties
 * it.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            // Half the intrinsic size; the drawable is drawn at these bounds, and onTouchEvent
            // takes the hit width from them.
            setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
            }
        })
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        // Runs once at construction; without focus the icon starts hidden.
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Emptying the text fires afterTextChanged, which removes the icon again.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
