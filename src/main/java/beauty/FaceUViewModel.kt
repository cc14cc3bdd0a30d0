/*
 * Fetches the user's beauty-filter parameters and publishes them through faceUParams.
 * requestFaceUParams runs in viewModelScope, so a request still in flight is cancelled when the
 * view model is cleared. Observers see only successful replies.
 */
package beauty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.FaceUParamsResponse
import kotlinx.coroutines.launch

/** The user's beauty-filter settings, asked of the server (skinCare/get) for the video call. */
class FaceUViewModel : ViewModel() {

    private val faceUParamsData = MutableLiveData<FaceUParamsResponse>()
    val faceUParams: LiveData<FaceUParamsResponse> = faceUParamsData

    fun requestFaceUParams() {
        viewModelScope.launch {
            try {
                val reply = ServiceHub.getAudioService().getSkinCare(ServiceHub.buildJsonBody(hashMapOf()))
                // Only code 100000 with non-null data updates the value; any other reply leaves
                // the last value in place.
                if (reply.code == 100000 && reply.data != null) {
                    faceUParamsData.value = reply.data
                }
            } catch (e: Exception) {
                // Without the settings the camera picture goes out unfiltered.
            }
        }
    }
}
