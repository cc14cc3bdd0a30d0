/*
 * Asks the audio service for the group-message switch and publishes through showGreet whether the
 * group greeting should appear.
 */
package conversation

import androidx.lifecycle.LiveData
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.GroupGreetEntryResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class GroupGreetViewModel : ViewModel() {
    private val mutableShowGreet = MutableLiveData<Boolean>()
    val showGreet: LiveData<Boolean> = mutableShowGreet

    fun loadShowGreet() {
        viewModelScope.launch {
            // Only a Success with showGroupMsg equal to 1 gives true; every other result,
            // including failures, posts false.
            mutableShowGreet.setValue(
                when (val result = requestGroupGreet()) {
                    is HttpResult.Success -> result.data.showGroupMsg == 1
                    else -> false
                },
            )
        }
    }

    suspend fun requestGroupGreet(): HttpResult<GroupGreetEntryResponse> {
        // The request body is built from null.
        return requestDataDefault {
            ServiceHub.getAudioService().getGroupMsgSwitch(ServiceHub.buildJsonBody(null))
        }
    }
}
