/*
 * Backs the call screens with LiveData, each backed by a private MutableLiveData that only this
 * class writes. routeCall either posts a target id for the UI to handle or falls through to
 * startDirectCall, while startInviteCall is a second request path. Results of each request arrive
 * in a BaseErrorObserver that maps the response with AVOrderMapper, posts callSuccess and opens
 * the call through ImCallHelper. The audit helpers query the social audit status and run a
 * callback only on an approved result. The injected fields must be set before any call method
 * runs.
 */
package com.welvidor.rongim

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import call.ImCallHelper
import com.welvidor.ivp.core.api.model.DirectCallResponse
import com.welvidor.ivp.core.api.model.InviteCallResponse
import com.welvidor.ivp.core.api.model.SocialAuditStatusResponse
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.common.http.ApiException
import app.ivp.RongConnectionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.ServiceHub
import javax.inject.Inject
import mapper.AVOrderMapper
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.user.ChatIdentityHelper
import app.ivp.UserSession
import app.core.SharedPrefs
import app.core.ToastUtil

@HiltViewModel
class AudioViewModel @Inject constructor() : ViewModel() {

    /**
     * Field injection, so reading sp or imConnectManager before Hilt injects them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sp: SharedPreferences

    @Inject
    lateinit var imConnectManager: RongConnectionManager

    private val messageData = MutableLiveData<String>()
    var message: LiveData<String> = messageData
    private val callAllowedData = MutableLiveData<Boolean>()
    var callAllowed: LiveData<Boolean> = callAllowedData
    private val callSuccessData = MutableLiveData<Boolean>()
    var callSuccess: LiveData<Boolean> = callSuccessData
    private val callInfoData = MutableLiveData<AudioCallInfo>()
    var callInfo: LiveData<AudioCallInfo> = callInfoData
    private val paidCallTargetData = MutableLiveData<String>()
    var paidCallTarget: LiveData<String> = paidCallTargetData
    private val freeCallTargetData = MutableLiveData<String>()
    var freeCallTarget: LiveData<String> = freeCallTargetData
    private val limitReachedData = MutableLiveData<Boolean>()
    var limitReached: LiveData<Boolean> = limitReachedData
    private val authRequiredData = MutableLiveData<Boolean>()
    var authRequired: LiveData<Boolean> = authRequiredData

    /**
     * Check if user has privilege to make direct call.
     */
    private fun checkSocialAudit(onOk: () -> Unit) {
        // The audit status query sends an empty JSON body.
        val param: HashMap<String, Any?> = HashMap()
        ServiceHub.getAudioService().getSocialAuditStatus(
            ServiceHub.buildJsonBody(param)
        ).compose(ApiResultMapper()).subscribe(OrderAuditObserver(onOk))
    }

    /**
     * Start direct audio call.
     */
    fun startDirectCall(targetId: String, isVideo: Boolean, onCallSuccess: (() -> Unit)? = null) {
        // Whenever checkConnection() returns true, no request is sent and no LiveData changes.
        if (imConnectManager.checkConnection()) {
            return
        }
        val param: HashMap<String, Any?> = HashMap()
        //参数说明 sendType 发送类型 1:视频, 2:语音
        param["sendType"] = if (isVideo) 1 else 2
        // The id goes through stripEtpPrefix here, whereas startInviteCall sends targetId
        // unchanged.
        param["toUserId"] = ChatIdentityHelper.stripEtpPrefix(targetId)
        param["inviteId"] = "-1"
        ServiceHub.getAudioService().directCall(
            ServiceHub.buildJsonBody(param)
        ).compose(ApiResultMapper()).subscribe(
            object : BaseErrorObserver<DirectCallResponse>() {
                override fun onNext(o: DirectCallResponse) {
                    val info = AVOrderMapper.fromDirectCall(o)
                    // callSuccess is posted before the call UI starts and before onCallSuccess
                    // runs.
                    callSuccessData.setValue(true)
                    if (isVideo) ImCallHelper.startVideoCall(info) else ImCallHelper.startAudioCall(info, true)
                    if (onCallSuccess != null) onCallSuccess.invoke()
                }

                override fun onResultError(exception: ApiException?) {
                    val code = exception?.code
                    // Error code 100311 only sets limitReached, while every other error goes to
                    // the default BaseErrorObserver handling.
                    if (code != null && code == 100311) {
                        limitReachedData.value = true
                    } else {
                        super.onResultError(exception)
                    }
                }
            }
        )
    }

    /**
     * Unlike checkSocialAudit, orderStatus is not checked here. Any audit value other than 0 runs
     * the callback.
     */
    fun requireAudit(notAuditing: () -> Unit) {
        val param: HashMap<String, Any?> = HashMap()
        ServiceHub.getAudioService().getSocialAuditStatus(
            ServiceHub.buildJsonBody(param)
        ).compose(ApiResultMapper()).subscribe(AuditResultObserver(notAuditing))
    }

    /**
     * Unauthenticated users get true at once. Authenticated users get it only after an audit with
     * a non-zero orderStatus and audit 1. Otherwise only a toast appears and nothing is posted.
     */
    fun checkCallPermission() {
        if (isAuthenticated) {
            checkSocialAudit({ callAllowedData.setValue(true) })
        } else {
            callAllowedData.setValue(true)
        }
    }

    fun startInviteCall(targetId: String, isVideo: Boolean = true, isSimulate: Boolean = false) {
        if (imConnectManager.checkConnection()) {
            return
        }
        val param: HashMap<String, Any?> = HashMap()
        param["toUserId"] = targetId
        //参数说明 sendType 发送类型 1:视频, 2:语音
        param["sendType"] = if (isVideo) 1 else 2
        //参数说明 isSimulate 是否模拟(1:是, 0:不是)
        param["isSimulate"] = if (isSimulate) 1 else 0


        ServiceHub.getAudioService().inviteCall(
            ServiceHub.buildJsonBody(param)
        ).compose(ApiResultMapper()).subscribe(
            InviteCallObserver(isVideo, this@AudioViewModel)
        )
    }

    /**
     * Example: with hasOrder true, hide_fee false, imLive 5 and isVideo true, freeCallTarget
     * receives targetId and no request is sent. With imLive 7, or with hide_fee true,
     * startDirectCall runs instead.
     */
    fun routeCall(
        targetId: String,
        imLive: Int,
        isVideo: Boolean,
        hasOrder: Boolean = true,
        onCallSuccess: (() -> Unit)? = null,
    ) {
        if (!hasOrder) {
            startDirectCall(targetId, isVideo, onCallSuccess)
            return
        }
        val fee = !SharedPrefs.getDefault().getBoolean("hide_fee")
        if (fee && imLive < 7) {
            if (isVideo) {
                freeCallTargetData.setValue(targetId)
            } else {
                paidCallTargetData.setValue(targetId)
            }
            return
        }
        startDirectCall(targetId, isVideo, onCallSuccess)
    }

    /**
     * Evaluated on every access, so it reflects the current UserSession user.
     */
    private val isAuthenticated: Boolean get() = UserSession.getUser().isAuthenticated == 1

    /**
     * An orderStatus of 0 stops with a toast before audit is looked at. Audit values other than 0
     * or 1 do nothing at all.
     */
    class OrderAuditObserver(private val onOk: Function0<Unit>) : BaseErrorObserver<SocialAuditStatusResponse>() {
        override fun onNext(o: SocialAuditStatusResponse) {
            if (o.orderStatus == 0) {
                ToastUtil.showShortToast("暂无权限")
                return
            }
            when (o.audit) {
                0 -> ToastUtil.showShortToast("资料审核中")
                1 -> onOk.invoke()  // 审核成功
            }
        }
    }

    class AuditResultObserver(private val onAuditSuccess: Function0<Unit>) : BaseErrorObserver<SocialAuditStatusResponse>() {
        override fun onNext(o: SocialAuditStatusResponse) {
            if (o.audit == 0) {
                ToastUtil.showShortToast("资料审核中")
            } else {
                onAuditSuccess.invoke()
            }
        }
    }

    class InviteCallObserver(private val isVideo: Boolean, private val model: AudioViewModel) : BaseErrorObserver<InviteCallResponse>() {
        override fun onNext(o: InviteCallResponse) {
            // If fromInviteCall returns null, neither callSuccess is posted nor a call started.
            AVOrderMapper.fromInviteCall(o)?.apply {
                // The video flag comes from the request's isVideo, not from the response.
                video = isVideo
                // As a nested class it reaches the outer private callSuccessData through the model
                // reference it was given.
                model.callSuccessData.setValue(true)
                ImCallHelper.startCall(this)
            }
        }
    }
}
