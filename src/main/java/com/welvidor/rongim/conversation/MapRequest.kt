/*
 * Sends the given map as a JSON body to the audio service's receiveTimingAward call and returns
 * its untyped response.
 */
package com.welvidor.rongim.conversation

import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

suspend fun mapRequest(map: HashMap<String, Any>): ResponseInfo<Any> {
    return ServiceHub.getAudioService().receiveTimingAward(ServiceHub.buildJsonBody(map))
}
