/*
 * Requests the new-user task for a taskId from the audio service, sending the id in a JSON body
 * and returning the untyped HttpResult.
 */
package app.pelrotor

import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject

class TaskRepository @Inject constructor() {

    suspend fun fetchTask(taskId: Int): HttpResult<Any> {
        val params = hashMapOf<String, Any>(
            "taskId" to taskId,
        )
        return requestDataDefault { ServiceHub.getAudioService().receiveNewUserTask(ServiceHub.buildJsonBody(params)) }
    }

}
