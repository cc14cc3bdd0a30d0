/*
 * Exposes roller state, the last drawn award key and the draw history as LiveData, each fed by its
 * own request. Each public call launches a coroutine in viewModelScope, awaits requestDataDefault
 * on an audio-service call with a JSON body built from null, and writes into the matching private
 * MutableLiveData. The three calls are independent and may run in any order.
 */
package app.roller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.handleResultError
import app.http.ResultHandler
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.RollerDrawRecord
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

class RollerViewModel : ViewModel() {
    private val mutableInfo = MutableLiveData<RollerState>()
    val info: LiveData<RollerState> = mutableInfo

    private val mutableAwardKey = MutableLiveData<String>()

    val awardKey: LiveData<String> = mutableAwardKey

    /**
     * viewModelScope runs on the main dispatcher, so value can be set directly, and the coroutine
     * is cancelled when the ViewModel is cleared.
     */
    fun drawPrize() {
        viewModelScope.launch {
            when (val result = fetchPrize()) {
                is HttpResult.Success -> {
                    mutableAwardKey.value = result.data.awardInfo.awardKey
                }
                else -> {
                    // Emitting an empty key still notifies observers and lets them tell a failed
                    // draw from a real key.
                    mutableAwardKey.value = ""
                    handleResultError(result)
                }
            }
        }
    }

    private val mutableDrawRecords = MutableLiveData<List<RollerDrawRecord>>()

    val drawRecords: LiveData<List<RollerDrawRecord>> = mutableDrawRecords

    fun loadDrawRecords() {
        viewModelScope.launch {
            // The list is written only inside the success callback, so no new list is emitted here
            // otherwise.
            ResultHandler.handleSuccessIfPresent(fetchDrawRecords()) {
                mutableDrawRecords.value = it.data.list
            }
        }
    }

    fun loadInfo() {
        viewModelScope.launch {
            ResultHandler.handleSuccessIfPresent(fetchRollerInfo()) {
                mutableInfo.value = RollerState(
                    remainDrawNum = it.data.remainDrawNum,
                    awardList = it.data.awardList.toRollerAwardList()
                )
            }
        }
    }

    private suspend fun fetchPrize() = requestDataDefault {
        ServiceHub.getAudioService().drawSevenDayAward(ServiceHub.buildJsonBody(null))
    }

    private suspend fun fetchDrawRecords() = requestDataDefault {
        ServiceHub.getAudioService().getSevenDayDrawLog(ServiceHub.buildJsonBody(null))
    }

    private suspend fun fetchRollerInfo() = requestDataDefault {
        ServiceHub.getAudioService().getSevenDayDrawInfo(ServiceHub.buildJsonBody(null))
    }
}
