package com.welvidor.natives.ivp.mainpage.fate.search

import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

/**
 * Posts the map, which holds logId, as a JSON body to deleteFateMessage.
 */
class DeleteConversationRequest(private val map: HashMap<String, Any>) :
    suspend () -> ResponseInfo<Any> {
    override suspend fun invoke(): ResponseInfo<Any> {
        val apiService = ServiceHub.getAudioService()
        val body = ServiceHub.buildJsonBody(map)
        return apiService.deleteFateMessage(body)
    }
}
