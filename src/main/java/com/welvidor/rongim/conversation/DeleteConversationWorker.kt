/*
 * Background work that removes local private conversations the server lists as deletable. It reads
 * a user-id string from the "ids" input, sends it as "userIds" to checkReply, and on Success
 * removes each returned id through RongIMClient. The removal calls are not awaited;
 * RemoveConversationCallback only logs their outcome, so the work result reflects only the server
 * request.
 */
package com.welvidor.rongim.conversation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.conversation.DeleteConversationNotifications.createForegroundInfo
import app.core.Logger2
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.DeletableConversationIdListResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteConversationWorker(
    private val context: Context,
    private val workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * The ids string is sent unchanged under "userIds" in a JSON body, and requestDataDefault
     * wraps the reply in an HttpResult.
     */
    private suspend fun requestDeletableIds(ids: String): HttpResult<DeletableConversationIdListResponse> {
        val map = hashMapOf<String, Any>("userIds" to ids)
        return requestDataDefault {
            ServiceHub.getAudioService().checkReply(
                ServiceHub.buildJsonBody(map)
            )
        }
    }

    /**
     * An empty list removes nothing, and the work still ends in success.
     */
    private fun removeConversations(ids: List<String>) {
        ids.forEach { conversationId ->
            removeConversation2(conversationId)
        }
    }

    private fun removeConversation2(conversationId: String) {
        RongIMClient.getInstance().removeConversation(
            Conversation.ConversationType.PRIVATE,
            conversationId,
            RemoveConversationCallback(conversationId)
        )
    }

    override suspend fun doWork(): Result {
        val ids = workerParams.inputData.getString("ids")
        Logger2.i("delete conversation work: $ids")
        // Missing input ends the work as a failure before any network call is made.
        if (ids == null) return Result.failure()

        // Runs the request and the SDK calls on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val result = requestDeletableIds(ids)
            when (result) {
                is HttpResult.Success -> {
                    removeConversations(result.data.list)
                }

                else -> {
                    // Any result other than Success fails the work, and no conversation is
                    // removed.
                    return@withContext Result.failure()
                }
            }

            // Success is returned once the removal calls have been issued, even if some of them
            // later report onError.
            Result.success()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return createForegroundInfo(context)
    }

    /**
     * Uses one callback per id, so each log line names the conversation it refers to.
     */
    private class RemoveConversationCallback(private val targetId: String) :
        RongIMClient.ResultCallback<Boolean>() {
        override fun onSuccess(it: Boolean) {
            Logger2.i("remove $targetId's conversation success")
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
            Logger2.e("remove $targetId's conversation error: $errorCode")
        }
    }

}
