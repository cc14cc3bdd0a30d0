package api

import io.reactivex.Observable
import org.json.JSONObject

/**
 * Third-party login requests by ACID, sent through ApiRequests.
 */
object RequestHelper {

    /**
     * Emits the whole reply, whatever its code.
     */
    @JvmStatic
    fun request(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        ApiRequests.observe(params, acid)

    /**
     * The WeChat user info; a code other than 200 ends in an ApiException.
     */
    @JvmStatic
    fun requestWx(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        ApiRequests.observeCode(params, acid)
}
