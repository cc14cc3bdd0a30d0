/*
 * Bridges payment events from RechargeViewModel2 to the WeChat and Alipay SDKs for activities that
 * extend this class. onCreate builds the WeChat API, the Alipay task and the view model, then
 * observes three events: a WeChat request is sent, an Alipay order is paid off the main thread
 * with its result returned to the view model, and a success flag sets the activity result.
 * onDestroy detaches the WeChat API.
 */
package com.welvidor.natives.ivp.common.pay

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.ivp.AppConstants
import app.recharge.RechargeViewModel2
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.Logger2

abstract class RechargeBaseActivity : BaseActivity() {

    /**
     * Holds the return value of sendReq, so it is true only once WeChat accepted the last request;
     * nothing here resets it.
     */
    var needCheckWxPayResult = false
    private lateinit var wxApi: IWXAPI
    private lateinit var aliPayTask: PayTask
    lateinit var rechargeViewModel: RechargeViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.getWechatAppId())
        aliPayTask = PayTask(this)
        rechargeViewModel = ViewModelProvider(this)[RechargeViewModel2::class.java]

        rechargeViewModel.wxPayEvent.observe(this) {
            // A null content skips sending, so an event that yields no content triggers no
            // request.
            it.getContentIfNotHandled()?.apply {
                needCheckWxPayResult = wxApi.sendReq(this)
                Logger2.i("wx pay result: $needCheckWxPayResult")
            }
        }
        rechargeViewModel.zfbPayEvent.observe(this) {
            it.getContentIfNotHandled()?.apply {
                lifecycleScope.launch {
                    // PayTask.pay blocks, so it runs off the main thread
                    val result = withContext(Dispatchers.IO) { aliPayTask.pay(this@apply, true) }
                    // lifecycleScope resumes on the main thread here, so the view model receives
                    // the result on the main thread after the blocking call returns.
                    rechargeViewModel.handleAlipayResult(result)
                }
            }
        }
        rechargeViewModel.paySuccess.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                // Clearing the flag after setting RESULT_OK means a later true value is needed to
                // reach this branch again.
                rechargeViewModel.resetPaySuccess()
            }
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the WeChat API releases this activity while it is
        // still being torn down.
        wxApi.detach()
        super.onDestroy()
    }
}
