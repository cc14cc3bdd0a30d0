package com.welvidor.mock.account

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/**
 * Debug login panel: an account field, a password field and a login button that hands both to
 * the listener. JvmOverloads generates the View constructors that inflation from layout XML calls.
 */
class AccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val accountInput = EditText(context).apply {
        hint = "account"
        inputType = InputType.TYPE_CLASS_TEXT
    }
    private val passwordInput = EditText(context).apply {
        hint = "password"
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    private val loginButton = Button(context).apply { text = "login" }

    init {
        orientation = VERTICAL
        id = generateViewId()
        addView(accountInput)
        addView(passwordInput)
        addView(loginButton)
    }

    /**
     * The listener gets the typed account (null when empty) and password.
     */
    fun setOnLoginListener(listener: (String?, String) -> Unit) {
        loginButton.setOnClickListener {
            val account = accountInput.text.toString().trim().ifEmpty { null }
            listener(account, passwordInput.text.toString())
        }
    }
}
