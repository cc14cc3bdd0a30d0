/*
 * Loads one group greeting's detail for the message id held in saved state and exposes it as a
 * history model. The init block starts loadDetail when message_id is present. loadDetail calls
 * fetchDetail, and inside the success callback of ResultHandler it maps response.data.groupMsg
 * with GroupGreetMapperKt and sets detail.
 */
package app.greeting2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.GroupGreetDetailResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.rongim.greeting.group.GroupGreetHistoryModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

internal class GroupGreetDetailViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once at construction. If it is absent, nothing loads until loadDetail is called
     * directly.
     */
    private val messageId: String? = savedStateHandle.get<String>("message_id")

    private var _detail = MutableLiveData<GroupGreetHistoryModel>()
    val detail: LiveData<GroupGreetHistoryModel> = _detail

    init {
        messageId?.let { loadDetail(it) }
    }

    suspend fun fetchDetail(msgId: String): HttpResult<GroupGreetDetailResponse> {
        val params = hashMapOf<String?, Any?>("msgId" to msgId)
        return requestDataDefault {
            ServiceHub.getAudioService().getGroupMsgReply(ServiceHub.buildJsonBody(params))
        }
    }

    fun loadDetail(msgId: String) {
        viewModelScope.launch {
            val result = fetchDetail(msgId)
            // _detail is set only inside this callback. When ResultHandler does not invoke it,
            // detail keeps its previous value and observers see no update.
            ResultHandler.handleSuccessIfPresent(result) { response ->
                _detail.value = GroupGreetMapperKt.toHistoryModel(response.data.groupMsg)
            }
        }
    }
}
