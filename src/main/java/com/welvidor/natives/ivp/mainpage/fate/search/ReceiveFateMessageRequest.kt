package com.welvidor.natives.ivp.mainpage.fate.search

import com.welvidor.ivp.core.api.model.ReceiveFateMessageResponse
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

/**
 * Takes no parameters; the body comes from ServiceHub.buildRequestBody(hashMapOf()) rather than from a JSON map.
 */
class ReceiveFateMessageRequest : suspend () -> ResponseInfo<ReceiveFateMessageResponse> {
    override suspend fun invoke(): ResponseInfo<ReceiveFateMessageResponse> {
        val apiService = ServiceHub.getAudioService()
        val body = ServiceHub.buildRequestBody(hashMapOf())
        return apiService.getFateMessage(body)
    }
}
