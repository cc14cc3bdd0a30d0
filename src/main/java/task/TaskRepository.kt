/*
 * Asks the server to grant the award for a task id and returns its HttpResult.
 * TaskFlags.isNewBranch decides which of two audio-service calls is used; both send the same JSON
 * body of the form {"taskId": id}.
 */
package task

import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject

class TaskRepository @Inject constructor() {
        suspend fun requestTask(taskId: Int): HttpResult<out Any> {
            return if (TaskFlags.isNewBranch()) {
                requestTaskPrimary(taskId)
            } else {
                requestTaskBackup(taskId)
            }
        }

        /**
         * Builds the body with ServiceHub.buildJsonBody and runs the call through
         * requestDataDefault, which produces the returned HttpResult.
         */
        private suspend fun requestTaskPrimary(taskId: Int): HttpResult<out Any> {
            val params = hashMapOf<String, Any>(
                "taskId" to taskId
            )
            return requestDataDefault {
                ServiceHub.getAudioService().receiveNewTaskAward(ServiceHub.buildJsonBody(params))
            }
        }

        private suspend fun requestTaskBackup(taskId: Int): HttpResult<out Any> {
            val params = hashMapOf<String, Any>(
                "taskId" to taskId
            )
            return requestDataDefault {
                ServiceHub.getAudioService().getTaskAward(ServiceHub.buildJsonBody(params))
            }
        }
    }
