package conversation

import androidx.lifecycle.LiveData
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.GroupGreetEntryResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch
import u6.e0_2
import u6.p0_2
import u6.q0_2

class GroupGreetViewModel : p0_2() {
    private val mutableShowGreet = e0_2<Boolean>()
    val showGreet: LiveData<Boolean> = mutableShowGreet

    fun loadShowGreet() {
        q0_2.a(this).launch {
            // Any non-success result posts false, so the greet shows only when the server returns
            // showGroupMsg equal to 1.
            mutableShowGreet.r(
                when (val result = requestGroupGreet()) {
                    is HttpResult.Success -> result.data.showGroupMsg == 1
                    else -> false
                },
            )
        }
    }

    /**
     * Returns the raw result, failures included, so callers choose their own fallback.
     */
    suspend fun requestGroupGreet(): HttpResult<GroupGreetEntryResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getGroupMsgSwitch(ServiceHub.buildJsonBody(null))
        }
    }
}
