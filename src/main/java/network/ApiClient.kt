/*
 * A static facade over the network layer. It forwards to ServiceHub for the audio service and for
 * request bodies, and to ApiRequests for ACID-numbered requests. Because of @JvmStatic, Java
 * callers can write ApiClient.request(...) without going through INSTANCE.
 */
package network

import api.ApiRequests
import api.AudioService
import app.http.ServiceHub
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.HashMap

/**
 * The audio service, its request bodies, and raw open-API requests by ACID.
 */
object ApiClient {

    @JvmStatic
    fun apiService(): AudioService = ServiceHub.getAudioService()

    /**
     * The parameters wrapped as ServiceHub.buildRequestBody wraps them.
     */
    @JvmStatic
    fun buildRequestBody(params: HashMap<String, Any>): RequestBody = ServiceHub.buildRequestBody(params)

    /**
     * Emits the whole reply of the ACID request, whatever its code.
     */
    @JvmStatic
    fun request(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        ApiRequests.observe(params, acid)
}
