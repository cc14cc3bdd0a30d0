/*
 * Holds the latest message-wall item for the UI and publishes it through latestMessage. The first
 * setLatestMessage call with nothing cached fetches the item from the audio service and parses its
 * tvMsg JSON. After that, the cached copy is republished without a request, and
 * updateLatestMessage may replace that copy.
 */
package com.welvidor.rongim.msgwall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.JsonUtils
import app.core.Logger2
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccess
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.LatestMessageResponse
import com.welvidor.ivp.core.api.model.MessageWallModel
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MessageWallViewModel @Inject constructor() : ViewModel() {

    private val _latestMessage = MutableLiveData<MessageWallModel>()
    val latestMessage: LiveData<MessageWallModel> = _latestMessage

    // 记住当前消息，可直接展示
    private var currentMessage: MessageWallModel? = null

    /**
     * 设置最新一条显示
     */
    fun setLatestMessage() {
        if (currentMessage == null) {
            fetchLatestMessage()
        } else {
            // Republishing the cached model lets a newly attached observer show it at once,
            // without a network call.
            _latestMessage.value = currentMessage!!
        }
    }

    /**
     * 覆盖上一条
     */
    fun updateLatestMessage(model: MessageWallModel) {
        // Only the cache changes here; observers see the new model after the next setLatestMessage
        // call.
        currentMessage = model
    }

    private fun fetchLatestMessage() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            handleSuccess(requestLatestMessage()) { response ->
                // Receive TVMsg
                val message = JsonUtils.fromJson(response.data.tvMsg, MessageWallModel::class.java)
                Logger2.info("latest wall: $message")
                // A null parse result publishes nothing and leaves the cache empty, so the next
                // setLatestMessage call fetches again.
                message?.let {
                    currentMessage = it
                    _latestMessage.value = it
                }
            }
        }
    }

    private suspend fun requestLatestMessage(): HttpResult<LatestMessageResponse> = requestDataDefault {
        ServiceHub.getAudioService().getLatestWallMessage(ServiceHub.buildJsonBody(null))
    }

}
