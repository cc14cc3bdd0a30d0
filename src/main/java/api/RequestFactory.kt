package api

import io.reactivex.Observable
import org.json.JSONObject

/**
 * Recharge requests by ACID, sent through ApiRequests.
 */
object RequestFactory {

    /**
     * Emits the whole reply; a code other than 200 ends in an ApiException.
     */
    @JvmStatic
    fun create(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        ApiRequests.observeCode(params, acid)
}
