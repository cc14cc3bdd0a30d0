/*
 * Lets the user edit a signature and saves it to the server only when it changed. The starter
 * passes the old signature as an extra, and the editor is filled from it. Pressing submit compares
 * the trimmed text with that value. If it changed, the profile is updated, and on success the new
 * text goes back as the "signature" result extra before the activity finishes. The keyboard is
 * hidden on pause and whenever Enter is pressed.
 */
package com.welvidor.natives.ivp.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import mapper.ApiResultMapper
import app.base.BaseRechargeActivity
import com.welvidor.natives.ivp.sdk.R
import databinding.ActivityEditSignatureBinding
import app.profile.CharLimitWatcher
import app.http.ServiceHub
import app.error.BaseErrorObserver
import cn.dreamtobe.kpswitch.util.KeyboardUtil

class EditSignatureActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityEditSignatureBinding

    /**
     * The signature from the intent, which may be null. saveSignature compares the edited text
     * against this value.
     */
    private var signature: String? = null

    companion object {
        const val SIGN_EXTRA = "sign"

        /**
         * Uses startActivityForResult, so the caller gets the saved signature back through
         * requestCode. A null sign starts the editor empty.
         */
        fun start(activity: Activity, requestCode: Int, sign: String? = null) {
            Intent(activity, EditSignatureActivity::class.java).apply {
                putExtra(SIGN_EXTRA, sign)
            }.run {
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView reads binding, so setContentViewByDataBinding must already have set it.
        // initView has to run before initIntent fills the editor.
        initView()
        initIntent()
    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_signature)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_detail_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.submit -> {
                saveSignature()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // This consumes every Enter key event, both down and up. As a result, no newline is ever
        // added to the editor.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun initView() = binding.signatureEditor.run {
        addTextChangedListener(CharLimitWatcher(this, null).apply {
            // The watcher gets the value 20 through setRawMaxLength and shows its count in
            // counterView.
            setRawMaxLength(20)
            setCounterView(binding.counterView)
        })
    }

    fun initIntent() {
        intent?.getStringExtra(SIGN_EXTRA).also {
            signature = it
            // A null or empty extra leaves the editor blank.
            if (signature?.isEmpty() == false) {
                binding.signatureEditor.run {
                    setText(signature)
                    // Selects the whole old text, so typing replaces it.
                    setSelection(0, signature!!.length)
                }
            }
        }
    }

    fun saveSignature() {
        binding.signatureEditor.text.trim().toString().also { sign ->
            when (signature) {
                // If nothing changed, the activity finishes with no request and no result set. For
                // example, an old signature "hi" and editor text " hi " trim to equal values.
                sign -> finish()
                else -> {
                    hashMapOf<String, Any>("signature" to sign).also {
                        ServiceHub.getAudioService()
                            .updateProfile(ServiceHub.buildJsonBody(it))
                            .compose(ApiResultMapper())
                            .subscribe(object : BaseErrorObserver<Any>() {
                                override fun onNext(response: Any) {
                                    Intent().apply {
                                        // Returns the trimmed text, the same string that was sent
                                        // to the server.
                                        putExtra("signature", sign)
                                    }.run {
                                        setResult(Activity.RESULT_OK, this)
                                    }
                                    finish()
                                }
                            })
                    }
                }
            }
        }
    }

    fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(binding.signatureEditor)
    }
}
