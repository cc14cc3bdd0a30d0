/*
 * Fetches the user's draw records over HTTP inside viewModelScope and exposes them through
 * read-only LiveData. loadRecords launches the request, and only a result that ResultHandler
 * accepts as success updates the list; otherwise the previous value stays.
 */
package app.roller

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.ResultHandler
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.MyRollerDrawRecord
import com.welvidor.ivp.core.api.model.MyRollerDrawRecordResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

class RollerDrawViewModel : ViewModel() {

    private val mutableRecords = MutableLiveData<List<MyRollerDrawRecord>>()
    val records: LiveData<List<MyRollerDrawRecord>> = mutableRecords

    fun loadRecords() {
        viewModelScope.launch {
            ResultHandler.handleSuccessIfPresent(requestRecords()) {
                // viewModelScope runs on the main thread, so the value can be set directly instead
                // of posted.
                mutableRecords.value = it.data.list
            }
        }
    }

    private suspend fun requestRecords(): HttpResult<MyRollerDrawRecordResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getSevenDayMineLog(ServiceHub.buildJsonBody(null))
        }
    }
}
