/*
 * Looks up the customer service helper's IM user on the server and stores its profile locally, so
 * the conversation list can show it. The result gives the caller the helper's IM id, or says why
 * there is none.
 */
package com.welvidor.natives.ivp.mainpage

import androidx.lifecycle.ViewModel
import app.http.ServiceHub
import app.user.ChatIdentityHelper
import com.welvidor.ivp.core.data.dao.RemoteUserDao
import com.welvidor.natives.ivp.common.bean.HttpResult
import mapper.ApiResultMapper

/**
 * The customer service helper that the message page lists among the conversations.
 */
class CustomServiceViewModel : ViewModel() {

    /**
     * Fetches the helper's profile (IM id by environment and account kind), stores it for the
     * conversation list and answers the helper's IM id. Blocks: call it off the main thread.
     */
    fun getHelperUserId(): HttpResult<String> {
        val imUserId = ChatIdentityHelper.getServiceTargetId()
        return try {
            // The server is asked with the id minus any leading "etp". blockingFirst waits on the
            // calling thread for the first mapped response.
            val response = ServiceHub.getAudioService()
                .getIMUserList(ServiceHub.buildJsonBody(hashMapOf<String, Any>("userIds" to imUserId.removePrefix("etp"))))
                .compose(ApiResultMapper())
                .blockingFirst()
            val list = response.list
            if (list.isNullOrEmpty()) {
                HttpResult.Failure(0, "no helper user $imUserId")
            } else {
                RemoteUserDao.saveUsers(list)
                HttpResult.Success(imUserId)
            }
        } catch (e: Exception) {
            HttpResult.Error(e)
        }
    }
}
