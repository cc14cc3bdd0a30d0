/*
 * Sends the given map as a JSON body to the audio service's receiveStorageLetter call; the
 * response payload type allows null.
 */
package com.welvidor.rongim.conversation

import com.welvidor.ivp.core.api.model.ReceiveStoreGiftResponse
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import app.http.ServiceHub

suspend fun receiveStoreGiftRequest(map: HashMap<String, Any>): ResponseInfo<ReceiveStoreGiftResponse?> {
    return ServiceHub.getAudioService().receiveStorageLetter(ServiceHub.buildJsonBody(map))
}
