/*
 * Fetches currency data for the signed-in user: it builds a request map from the session's user
 * id, turns it into a request body, and runs the mobile service's queryCurrency call through
 * requestDataAlt, returning its HttpResult.
 */
package currency.data

import app.http.ServiceHub
import app.http.requestDataAlt
import app.ivp.UserSession
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.ImiRequestMap
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse
import javax.inject.Inject
import app.params.RequestParams

class CurrencyRepository @Inject constructor() {
    suspend fun queryCurrency(): HttpResult<QueryCurrencyResponse> {
        val map: ImiRequestMap = RequestParams.currencyParams(UserSession.getUserId())
        return requestDataAlt {
            ServiceHub.getMobileService().queryCurrency(
                requestBody = ServiceHub.buildRequestBody(map)
            )
        }
    }
}
