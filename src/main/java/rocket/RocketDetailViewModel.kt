/*
 * Loads matchmaker detail from the audio service, maps the response to a RocketDetail with
 * toRocketDetail, and publishes it through a LiveData. Each loadRocketDetail call launches a
 * separate request in viewModelScope. When calls overlap, the result that arrives last sets the
 * value.
 */
package rocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.RocketDetailResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import kotlinx.coroutines.launch

class RocketDetailViewModel : ViewModel() {

    /**
     * Holds the mapped RocketDetail rather than the raw response type, so observers never see
     * RocketDetailResponse.
     */
    private val _rocketDetail = MutableLiveData<RocketDetail>()
    val rocketDetail: LiveData<RocketDetail> = _rocketDetail

    fun loadRocketDetail() {
        viewModelScope.launch {
            val result = fetchRocketDetail()
                ResultHandler.handleSuccessIfPresent(result) {
                    _rocketDetail.value = it.data.toRocketDetail()
                }
        }
    }

    private suspend fun fetchRocketDetail(): HttpResult<RocketDetailResponse> {
        return requestDataDefault {
            // Passes null to buildJsonBody instead of a parameter map.
            ServiceHub.getAudioService().getMatchmakerDetail(ServiceHub.buildJsonBody(null))
        }
    }
}
