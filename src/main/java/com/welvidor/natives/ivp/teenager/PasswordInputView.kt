/*
 * Numeric password EditText that caps input at the password length with a length filter and
 * watches every change. When the text reaches exactly that length it passes the string to the
 * listener set by setOnCompleteListener. Callers reset it with clear before the next try.
 */
package com.welvidor.natives.ivp.teenager

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Digit field of the teenager-mode password: takes up to [PASSWORD_LENGTH] digits and reports the
 * entry once that many have been typed.
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var onComplete: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter cuts off both typing and pasting, so the text never exceeds the length and
        // the completion check can test for equality.
        filters = arrayOf(InputFilter.LengthFilter(PASSWORD_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A full entry is handed on; clearing the field afterwards reports nothing.
                if (s != null && s.length == PASSWORD_LENGTH) {
                    onComplete?.invoke(s.toString())
                }
            }
        })
    }

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onComplete = listener
    }

    /** Empties the field for the next entry. */
    fun clear() {
        setText("")
    }

    companion object {
        const val PASSWORD_LENGTH = 4
    }
}
