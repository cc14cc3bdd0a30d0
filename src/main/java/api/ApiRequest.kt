package api

import com.google.gson.Gson
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Raw open-API requests by ACID, sent through ApiRequests.
 */
object ApiRequest {

    /**
     * Emits the whole reply, whatever its code.
     */
    @JvmStatic
    fun create(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        ApiRequests.observe(params, acid)

    /**
     * Emits the whole reply; a code other than 200 ends in an ApiException.
     */
    @JvmStatic
    fun request(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        ApiRequests.observeCode(params, acid)

    /**
     * Like request, with the whole reply decoded into [T] by Gson.
     */
    inline fun <reified T : Any> post(params: Map<String, Any?>, acid: Int): Observable<T> =
        ApiRequests.observeCode(params, acid).map { json -> Gson().fromJson(json.toString(), T::class.java) }
}
