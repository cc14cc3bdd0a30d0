/*
 * Fetches the timing task from the audio service, sending a JSON body built by buildJsonBody from
 * null.
 */
package com.welvidor.rongim.conversation

import com.welvidor.ivp.core.api.model.LimitedTaskResponse
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

suspend fun limitedTaskRequest(): ResponseInfo<LimitedTaskResponse> {
    return ServiceHub.getAudioService().getTimingTask(ServiceHub.buildJsonBody(null))
}
