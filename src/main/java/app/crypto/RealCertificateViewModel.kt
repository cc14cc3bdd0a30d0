/*
 * Holds the certification dialog's state: loadData publishes the session user's avatar URL,
 * startCertificate asks the server for a verification order and publishes it, and setVerifyResult
 * sends that order's number back with the SDK's outcome. setVerifyResult needs startCertificate's
 * response to have arrived first.
 */
package app.crypto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.RealCertificateDataResponse
import mapper.ApiResultMapper

/**
 * The real-person certification dialog's data: the avatar the face is compared with, the
 * verification order the server issues (getAuthParams), and the SDK's outcome sent back to the
 * server (submitAuthResult).
 */
class RealCertificateViewModel : ViewModel() {
    private val _avatar = MutableLiveData<String>()
    val avatar: LiveData<String> = _avatar

    private val _certificateData = MutableLiveData<RealCertificateDataResponse>()
    val certificateData: LiveData<RealCertificateDataResponse> = _certificateData

    fun loadData() {
        _avatar.value = UserSession.getUser().avatarUrl
    }

    /** Asks the server for a verification order; it reaches certificateData. */
    fun startCertificate() {
        // Sends an empty JSON body; failures go to BaseErrorObserver, which this subclass leaves
        // as is, and certificateData keeps its previous value.
        ServiceHub.getAudioService().getAuthParams(ServiceHub.buildJsonBody(hashMapOf()))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<RealCertificateDataResponse>() {
                override fun onNext(response: RealCertificateDataResponse) {
                    _certificateData.value = response
                }
            })
    }

    /** Reports the outcome of the order last issued to the server. */
    fun setVerifyResult(successful: Boolean) {
        // With no order received yet, nothing is sent and the outcome is dropped.
        val order = _certificateData.value ?: return
        val params = hashMapOf<String, Any>(
            "orderNo" to order.orderNo,
            "result" to if (successful) 1 else 0,
        )
        ServiceHub.getAudioService().submitAuthResult(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<Any>() {
                // The server's reply is not used; only the request itself matters.
                override fun onNext(response: Any) {
                }
            })
    }
}
