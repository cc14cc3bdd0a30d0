/*
 * Wraps a user id in a JSON body, sends it through the audio service's manual-greeting call on the
 * IO dispatcher, and returns the resulting HttpResult.
 */
package greeting

import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GreetingRepository @Inject constructor() {
    suspend fun fetchByUserId(userId: String): HttpResult<out Any> {
        val map = hashMapOf<String, Any>("userId" to userId)
        // Running the request on Dispatchers.IO keeps it off the caller's dispatcher, so callers
        // can invoke this from the main coroutine context.
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().sendManualGreeting(
                    ServiceHub.buildJsonBody(map)
                )
            }
        }
    }
}
