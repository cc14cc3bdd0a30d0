/*
 * Wraps the fate-info request in a suspend call that returns an HttpResult.
 */
package fate

import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.FateResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject

/**
 * Fetches the user's fate state from the server: card days, daily counts and filter.
 */
class FateRemoteSource @Inject constructor() {

    suspend fun fetchFate(): HttpResult<FateResponse> = requestDataDefault {
        // The request body is built from null, and the call runs through requestDataDefault, whose
        // result is returned unchanged.
        ServiceHub.getAudioService().getFateVipInfo(ServiceHub.buildJsonBody(null))
    }
}
