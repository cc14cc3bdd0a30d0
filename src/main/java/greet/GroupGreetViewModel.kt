/*
 * Loads the group-greeting config and sends one greeting to many users, each in a coroutine on
 * viewModelScope. fetchConfig and send return the raw HttpResult from requestDataDefault.
 * requestConfig and sendGreeting run them and publish only what
 * ResultHandler.handleSuccessIfPresent passes on, into mutableConfig and mutableSendResult, which
 * the UI sees as read-only LiveData.
 */
package greet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.greeting2.GroupGreetConfigModel
import app.greeting2.GroupGreetMapperKt
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.GroupGreetConfigResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

/**
 * The group-greeting page: its price and targets (the config), and sending one greeting text to
 * all the targets at once.
 */
class GroupGreetViewModel : ViewModel() {

    /**
     * Only this view model writes the value. Setting value directly works because viewModelScope
     * runs on the main dispatcher.
     */
    private val mutableConfig = MutableLiveData<GroupGreetConfigModel>()
    val config: LiveData<GroupGreetConfigModel> = mutableConfig

    private val mutableSendResult = MutableLiveData<OneShotEvent<Boolean>>()
    /** Posts true once a greeting was sent. */
    val sendResult: LiveData<OneShotEvent<Boolean>> = mutableSendResult

    /**
     * The body is built from null, so the request carries no parameters.
     */
    suspend fun fetchConfig(): HttpResult<GroupGreetConfigResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getGroupMsgConfig(ServiceHub.buildJsonBody(null))
        }
    }

    fun requestConfig() {
        viewModelScope.launch {
            ResultHandler.handleSuccessIfPresent(fetchConfig()) { response ->
                mutableConfig.value = GroupGreetConfigModel(
                    response.data.price,
                    GroupGreetMapperKt.toTargetModels(response.data.list),
                )
            }
        }
    }

    /** targetNames: the target user ids joined by commas. */
    suspend fun send(content: String, targetNames: String): HttpResult<Any> {
        // The server keys are "msg" and "userIds". targetNames goes out as one string and is not
        // split.
        val params = hashMapOf<String?, Any?>("msg" to content, "userIds" to targetNames)
        return requestDataDefault {
            ServiceHub.getAudioService().sendGroupMessage(ServiceHub.buildJsonBody(params))
        }
    }

    fun sendGreeting(content: String, targetNames: String) {
        viewModelScope.launch {
            // Only true is ever posted. When the lambda doesn't run, observers receive nothing.
            ResultHandler.handleSuccessIfPresent(send(content, targetNames)) {
                mutableSendResult.value = OneShotEvent(true)
            }
        }
    }
}
