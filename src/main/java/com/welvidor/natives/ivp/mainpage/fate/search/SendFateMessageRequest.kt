package com.welvidor.natives.ivp.mainpage.fate.search

import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

/**
 * Sends text, image URL, video URL and duration together as one JSON body.
 */
class SendFateMessageRequest(private val map: HashMap<String, Any>) :
    suspend () -> ResponseInfo<Any> {
    override suspend fun invoke(): ResponseInfo<Any> {
        val apiService = ServiceHub.getAudioService()
        val body = ServiceHub.buildJsonBody(map)
        return apiService.sendFateMessage(body)
    }
}
