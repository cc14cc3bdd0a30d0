/*
 * Shows a review-status screen that the back key cannot dismiss. The allow_use extra picks between
 * two states. When true, it shows a fixed grey hint, and the button opens the main screen before
 * finishing. When false, it requests the hint text from a service and shows it in red, and the
 * button only finishes.
 */
package com.welvidor.natives.ivp.profile

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.BaseRechargeActivity
import app.core2.AppNavigator
import app.error.BaseErrorObserver
import app.http.ServiceHub
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.AuditingHintResponse
import java.util.HashMap
import kotlin.jvm.JvmStatic
import databinding.ActivityAuditingBinding
import com.welvidor.natives.ivp.sdk.R
import androidx.databinding.DataBindingUtil

class AuditingActivity : BaseRechargeActivity() {

    private lateinit var binding: ActivityAuditingBinding
    private var allowUse = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // A missing extra counts as false.
            allowUse = it.getBooleanExtra(EXTRA_ALLOW_USE, false)
        }
        // binding must already be set by setContentViewByDataBinding, or the lateinit access
        // throws.
        binding.hintText.run {
            if (allowUse){
                text = "审核完毕后可正常使用微麦"
                setTextColor(Color.parseColor("#a4a5a6"))
            }else{
                // The request is asynchronous, so the colour below is applied first and the text
                // is replaced later in onNext.
                loadAuditingHint()
                setTextColor(Color.parseColor("#FC5471"))
            }
        }
        binding.actionButton.run {
            text = if (allowUse) "进入微麦" else "等待审核"
            setOnClickListener { onBackClick(it) }
        }
    }

    // Swallow the back key so this screen cannot be dismissed with it
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down action is consumed; the up action and all other keys go through to
        // super.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun setContentViewByDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auditing)
    }

    private fun onBackClick(view: View) {
        if (allowUse){
            AppNavigator.navigateToMain()
        }
        finish()
    }

    private fun loadAuditingHint() {
        ServiceHub.getAudioService().getAuditingHint(
            ServiceHub.buildJsonBody(HashMap<String, Any>())
        )
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<AuditingHintResponse>() {
                override fun onNext(response: AuditingHintResponse) {
                    binding.hintText.text = response.desc
                }
            })
    }

    companion object launcher {

        const val EXTRA_ALLOW_USE = "allow_use"

        /**
         * Makes start callable from Java as a static method. allowUse defaults to false, which
         * gives the waiting state.
         */
        @JvmStatic
        fun start(context: Context, allowUse: Boolean = false) {
            context.startActivity(Intent(context, AuditingActivity::class.java).apply {
                putExtra(EXTRA_ALLOW_USE, allowUse)
            })
        }
    }

}
