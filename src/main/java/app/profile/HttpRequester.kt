/*
 * Sends one key/value pair as a JSON body to the audio service's updateProfileOption call and
 * returns the HttpResult from requestDataDefault.
 */
package app.profile

import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject

class HttpRequester @Inject constructor() {

    suspend fun request(key: String, value: Any): HttpResult<Any> {
        val map = hashMapOf(key to value)
        return requestDataDefault {
            ServiceHub.getAudioService().updateProfileOption(
                ServiceHub.buildJsonBody(map)
            )
        }
    }
}
