/*
 * Screen for binding a mobile number. Tapping send validates the number, requests a code (request
 * 2170) and starts a 60-second countdown on the send button. Tapping bind posts the number and
 * code (request 2171); on success it saves the number, returns it as the "mobileNo" extra with
 * RESULT_OK and finishes. Both requests are bound to ActivityEvent.DESTROY, so they are dropped
 * when the activity is destroyed. binding is assigned in setContentViewByBinding and is read in
 * onCreate after super.onCreate.
 */
package com.welvidor.natives.ivp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.core2.PhoneNumberValidator
import app.databinding2.ActivityBindMobileBinding
import app.dialog.BindNumDialog
import app.error.BaseErrorObserver
import app.http.RtHttp
import com.trello.rxlifecycle3.android.ActivityEvent
import app.params.RequestParams
import app.ivp.UserSession
import cn.dreamtobe.kpswitch.util.KeyboardUtil as KeyboardUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvidor.natives.ivp.common.widget.ClearEditText
import api.ApiRequest
import org.json.JSONObject

@Route(path = "/app/activity/bind_mobile")
class IvpBindMobileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Reading this before setContentViewByBinding has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBindMobileBinding
    private var mobileInput: ClearEditText? = null
    private var codeInput: ClearEditText? = null
    /**
     * Set on each send tap, then reused for the bind request and the result, so the number that is
     * bound is the one last sent.
     */
    private var mobileNo: String? = null

    private var disposable: BindNumDialog? = null
    /**
     * Becomes true only after a successful bind response.
     */
    private var doVerified = false

    /**
     * Only reset to 60 in sendVerifyCode, and only when the previous countdown has reached 0.
     */
    private var countdownSeconds = 60
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each run decrements the counter and reposts itself after 1000 ms: from 60, the first run
     * shows 59, the sixtieth run shows 0, and the next run restores the button.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (countdownSeconds > 0) {
                countdownSeconds--
                handler.postDelayed(this, 1000)
                binding.btnSendVerify.isClickable = false
                binding.btnSendVerify.text = getString(
                    R.string.imi_verify_code_repeat,
                    countdownSeconds.toString(),
                )
            } else {
                binding.btnSendVerify.isClickable = true
                // Drops any pending post so the loop stops.
                handler.removeCallbacks(this)
                binding.btnSendVerify.setBackgroundResource(R.drawable.ivp_common_btn)
                binding.btnSendVerify.setText(R.string.imi_activity_bind_send_verify)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        binding.btnSendVerify.setOnClickListener(this)
        findViewById<View>(R.id.btn_bind_mobile).setOnClickListener(this)

        mobileInput = findViewById(R.id.et_mobilenum)
        codeInput = findViewById(R.id.et_verification)
    }

    /**
     * Registered as a field initializer, which runs before the activity starts, as the result API
     * requires; on RESULT_OK it passes mobileNo back and finishes.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == RESULT_OK) {
            val intent = Intent()
            intent.putExtra("mobileNo", mobileNo)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun setContentViewByBinding() {
        binding = ActivityBindMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown from touching views after destruction.
        handler.removeCallbacks(countdownTask)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun submitVerification() {
        val code: String = codeInput!!.text.toString()
        // An empty code shows a toast and sends nothing.
        if (code == "") {
            showToast(R.string.imi_need_verify_num)
        } else {
            val map = RequestParams.bindMobileParams(uid, mobileNo, code)
            RtHttp.getInstance()
                .setObservable(ApiRequest.request(map, 2171).compose(bindUntilEvent<JSONObject>(ActivityEvent.DESTROY)))
                .subscribe(object : BaseErrorObserver<JSONObject>() {
                    override fun onNext(data: JSONObject) {
                        doVerified = true
                        UserSession.saveMobileNo(mobileNo)

                        val intent = Intent()
                        intent.putExtra("mobileNo", mobileNo)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                })
        }
    }

    private fun sendVerifyCode() {
        // The background resource is cleared before the gray color is set; the countdown restores
        // ivp_common_btn when it ends.
        binding.btnSendVerify.setBackgroundResource(0)
        binding.btnSendVerify.setBackgroundColor(ContextCompat.getColor(this, R.color.imi_bind_gray))
        val params = RequestParams.sendCodeParams(uid, mobileNo, "", "")
        RtHttp.getInstance().setObservable(
            ApiRequest.request(params, 2170)
                .compose(bindUntilEvent<JSONObject>(ActivityEvent.DESTROY)),
        ).subscribe(object : BaseErrorObserver<JSONObject>() {
            override fun onNext(data: JSONObject) {
                val msg = getString(R.string.imi_activity_bind_check, mobileNo)
                showToast(msg)
            }
        })
        // The countdown starts after 100 ms whether or not the request succeeds.
        handler.postDelayed(countdownTask, 100)
        // This runs before the first posted tick, so a finished countdown restarts from 60.
        if (countdownSeconds == 0) {
            countdownSeconds = 60
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // dispatchKeyEvent sees the back key after a successful bind and sets the result before
        // the default handling goes on.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && doVerified) {
            val intent = Intent()
            intent.putExtra("mobileNo", mobileNo)
            setResult(RESULT_OK, intent)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_send_verify) {
            mobileNo = mobileInput!!.text.toString()
            if (PhoneNumberValidator.isValid(mobileNo)) {
                sendVerifyCode()
            } else {
                showToast(R.string.imi_need_correct_num)
            }
        } else if (v.id == R.id.btn_bind_mobile) {
            this.submitVerification()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(mobileInput)
    }

    companion object {
        const val CODE_LENGTH = 6

        /**
         * Uses startActivity, so no result is requested through this helper.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, IvpBindMobileActivity::class.java)
            context.startActivity(intent)
        }
    }
}
