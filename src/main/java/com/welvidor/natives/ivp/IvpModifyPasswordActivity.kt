/*
 * Changes the account password with two requests over RtHttp. sendCode asks for a code for the
 * session's mobile number. submit then sends that number together with the new password and the
 * typed code. mobileNo is read once in onCreate and used by both steps, so the code and the change
 * always concern the same number. After a code is sent, a CountDownTimer disables the send button
 * for a minute, and onDestroy cancels that timer. Both requests are bound to the DESTROY event, so
 * their streams end when the activity is destroyed.
 */
package com.welvidor.natives.ivp

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import api.ApiRequest
import app.base.BaseActivity
import app.core2.AccountStore
import app.core2.PhoneNumberValidator
import app.error.BaseErrorObserver
import app.http.RtHttp
import app.ivp.UserSession
import com.trello.rxlifecycle3.android.ActivityEvent
import org.json.JSONObject
import params.LoginRequestMaps

/**
 * 修改密码: a code sent to the bound number (ACID 2307), then the new password with that code
 * (ACID 2402); the new password is kept in the session and the saved account.
 */
class IvpModifyPasswordActivity : BaseActivity() {

    private lateinit var codeEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var sendCodeButton: TextView
    private var countDownTimer: CountDownTimer? = null
    /**
     * Empty when the session has no number; sendCode checks this value before every request.
     */
    private var mobileNo = ""

    override fun getLayoutId(): Int = R.layout.activity_modify_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        mobileNo = UserSession.getMobileNo() ?: ""
        findViewById<TextView>(R.id.mobile_text).text = mobileNo
        codeEdit = findViewById(R.id.code_edit)
        passwordEdit = findViewById(R.id.password_edit)
        sendCodeButton = findViewById(R.id.send_code_button)
        sendCodeButton.setOnClickListener { sendCode() }
        findViewById<TextView>(R.id.submit_button).setOnClickListener { submit() }
    }

    private fun sendCode() {
        // The number is checked before any request. An invalid number only shows a toast, and the
        // button and timer stay as they were.
        if (!PhoneNumberValidator.isValid(mobileNo)) {
            showToast(R.string.imi_need_correct_num)
            return
        }
        // Type -1 sends a login code to the account's number.
        val map = LoginRequestMaps.accountCheckMap(-1, mobileNo, "", "")
        RtHttp.getInstance()
            .setObservable(ApiRequest.request(map, 2307).compose(bindUntilEvent<JSONObject>(ActivityEvent.DESTROY)))
            .subscribe(object : BaseErrorObserver<JSONObject>() {
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button ready for another try.
                override fun onNext(data: JSONObject) {
                    showToast(R.string.login_code_sent)
                    codeEdit.requestFocus()
                    startCountDown()
                }
            })
    }

    private fun submit() {
        // Both inputs are trimmed. Spaces at either end never become part of the new password, and
        // a code made only of spaces counts as missing.
        val code = codeEdit.text.toString().trim()
        val password = passwordEdit.text.toString().trim()
        // The checks run in order and stop at the first failure, and focus moves to the field at
        // fault. Example: code "1234" with password "abc12" passes the first test but fails the
        // length test, since 5 < 6.
        when {
            code.isEmpty() -> {
                showToast(R.string.login_code_hint)
                codeEdit.requestFocus()
            }
            password.length < 6 -> {
                showToast(R.string.imi_input_correct_pwd_hint)
                passwordEdit.requestFocus()
            }
            else -> {
                // The request reuses the login parameter map, filled with the bound number, the
                // new password and the code.
                val map = LoginRequestMaps.loginParams(mobileNo, password, code)
                RtHttp.getInstance()
                    .setObservable(ApiRequest.request(map, 2402).compose(bindUntilEvent<JSONObject>(ActivityEvent.DESTROY)))
                    .subscribe(object : BaseErrorObserver<JSONObject>() {
                        override fun onNext(data: JSONObject) {
                            // The session and the saved account (used to switch accounts) take the
                            // new password.
                            UserSession.savePassword(password)
                            AccountStore.updatePassword(uid, password)
                            showToast(R.string.imi_toast_modify_psw_success)
                            finish()
                        }
                    })
            }
        }
    }

    /** The send button rests 60 s after a code was sent. */
    private fun startCountDown() {
        sendCodeButton.isEnabled = false
        // Cancelling any running timer first keeps two countdowns from writing the button text at
        // once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 42_300 ms left shows "42s".
                sendCodeButton.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                sendCodeButton.isEnabled = true
                sendCodeButton.setText(R.string.login_get_code)
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the button once the activity is destroyed.
        countDownTimer?.cancel()
    }
}
