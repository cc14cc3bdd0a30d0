package com.welvidor.natives.ivp.mainpage.fate.search

import com.welvidor.ivp.core.api.model.FateConversationListResponse
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

/**
 * Posts pageNum and pageSize as a JSON body. requestDataDefault invokes it as a suspend function.
 */
class FateConversationListRequest(private val map: HashMap<String, Any>) :
    suspend () -> ResponseInfo<FateConversationListResponse> {
    override suspend fun invoke(): ResponseInfo<FateConversationListResponse> {
        val apiService = ServiceHub.getAudioService()
        val body = ServiceHub.buildJsonBody(map)
        return apiService.getFateConversationList(body)
    }
}
