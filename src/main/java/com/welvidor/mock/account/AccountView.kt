/*
 * Builds a small vertical form in code: an id field, a masked password field and a button, stacked
 * in that order. Each press reads both fields at that moment and passes them to the one registered
 * listener. Before setOnLoginListener is called, presses do nothing.
 */
package com.welvidor.mock.account

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A debug login panel: an account id and a password field and a button that hands both to the
 * listener.
 */
class AccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val idInput = EditText(context).apply {
        hint = "id"
        inputType = InputType.TYPE_CLASS_TEXT
    }
    private val pwdInput = EditText(context).apply {
        hint = "password"
        // The password variation works only together with TYPE_CLASS_TEXT, so the two flags are
        // or-ed; the field then masks what is typed.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    private val loginButton = Button(context).apply { text = "login" }

    /**
     * Holds at most one listener, and a later setOnLoginListener call replaces the earlier one.
     */
    private var onLogin: ((String?, String) -> Unit)? = null

    init {
        id = View.generateViewId()
        orientation = VERTICAL
        addView(idInput)
        addView(pwdInput)
        addView(loginButton)
        loginButton.setOnClickListener {
            onLogin?.invoke(idInput.text?.toString(), pwdInput.text.toString())
        }
    }

    fun setOnLoginListener(listener: (String?, String) -> Unit) {
        onLogin = listener
    }
}
