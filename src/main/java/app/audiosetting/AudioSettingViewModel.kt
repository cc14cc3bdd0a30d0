/*
 * Mirrors two server-side switches as LiveData. load runs once at construction and fills both
 * values. Each setter changes its LiveData at once, then sends isOpen, and restores the old value
 * if the request does not succeed. Requests run on Dispatchers.IO; results are applied back on the
 * main thread.
 */
package app.audiosetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The do-not-disturb switches of calls (voice and video) as the server keeps them: loaded when
 * the screen opens, each change sent to the server; a refused change goes back and its reason is
 * told through message.
 */
class AudioSettingViewModel : ViewModel() {

    private val audioDisturbData = MutableLiveData<Boolean>()
    val audioDisturb: LiveData<Boolean> = audioDisturbData

    private val videoDisturbData = MutableLiveData<Boolean>()
    val videoDisturb: LiveData<Boolean> = videoDisturbData

    private val messageData = MutableLiveData<String>()
    val message: LiveData<String> = messageData

    init {
        load()
    }

    /**
     * A public method, so the screen can reload after a failure. Neither switch changes unless the
     * request succeeds.
     */
    fun load() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                requestDataDefault {
                    ServiceHub.getAudioService().getHostDisturbSetting(ServiceHub.buildJsonBody(hashMapOf()))
                }
            }
            if (result is HttpResult.Success) {
                // The server sends 1 for on; every other value reads as off.
                audioDisturbData.value = result.data.audioDisturb == 1
                videoDisturbData.value = result.data.videoDisturb == 1
            } else if (result is HttpResult.Failure) {
                messageData.value = result.message
            }
        }
    }

    fun setAudioDisturb(on: Boolean) {
        // Skips sending a value the switch already holds. Before load finishes the value is null,
        // so any setting goes through.
        if (audioDisturbData.value == on) return
        update(on, audioDisturbData) { body -> ServiceHub.getAudioService().setAudioDisturb(body) }
    }

    fun setVideoDisturb(on: Boolean) {
        if (videoDisturbData.value == on) return
        update(on, videoDisturbData) { body -> ServiceHub.getAudioService().setVideoDisturb(body) }
    }

    /** Shows the new value at once and sends it; a refusal puts the old value back. */
    private fun update(
        on: Boolean,
        data: MutableLiveData<Boolean>,
        request: suspend (okhttp3.RequestBody) -> com.welvidor.natives.ivp.common.bean.ResponseInfo<Any>,
    ) {
        // A missing value counts as off, so a refusal before load completes restores false.
        val old = data.value ?: false
        // Set before the request so the switch reacts immediately.
        data.value = on
        viewModelScope.launch {
            // isOpen is 1 for on and 0 for off.
            val body = ServiceHub.buildJsonBody(hashMapOf<String, Any>("isOpen" to if (on) 1 else 0))
            val result = withContext(Dispatchers.IO) { requestDataDefault { request(body) } }
            // Any result other than Success rolls back the value; only a Failure carries a message
            // to show.
            if (result !is HttpResult.Success) {
                data.value = old
                if (result is HttpResult.Failure) {
                    messageData.value = result.message
                }
            }
        }
    }
}
