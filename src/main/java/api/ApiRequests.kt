/*
 * All requests end in post. For each call, post builds a new RtHttp client with logging and retry
 * on top of ServiceHub's client, then parses the reply text as a JSON object. observe turns a
 * parameter map into a body, and create first parses JSON text into that map. observeCode adds the
 * code check after observe, and chargeTypes decodes the data field after observeCode. Transport
 * failures, unparsable replies and failed code checks all reach subscribers as onError.
 */
package api

import app.http.RtHttp
import app.http.ServiceHub
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvidor.natives.ivp.common.bean.response.ChargeTypeResponseBean
import com.welvidor.natives.ivp.common.http.ApiException
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.HashMap

/**
 * Raw open-API requests: the parameters go, wrapped as ServiceHub.buildRequestBody wraps them, to
 * open/open.do?ACID=n through RtHttp's CustomApi (with the session and user parameters), and the
 * reply comes back as a JSONObject, the whole reply. ApiRequest, RequestHelper, RequestFactory and
 * network.ApiClient send through here.
 */
object ApiRequests {

    /** The open API's success code. */
    const val SUCCESS_CODE = 200

    /**
     * Emits the whole reply, whatever its code; the caller reads "code" itself.
     */
    @JvmStatic
    fun observe(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        post(ServiceHub.buildRequestBody(HashMap(params)), acid)

    /**
     * Like observe, but a reply whose code is not 200 ends in an ApiException with the reply's
     * code and message.
     */
    @JvmStatic
    fun observeCode(params: Map<String, Any?>, acid: Int): Observable<JSONObject> =
        observe(params, acid).map { json ->
            val code = json.optInt("code")
            // optInt gives 0 when code is missing or not numeric, so such a reply fails too:
            // {"message":"busy"} ends in ApiException(0, "busy").
            if (code != SUCCESS_CODE) {
                throw ApiException(code, json.optString("message"))
            }
            json
        }

    /**
     * The parameters given as JSON text, e.g. {"sessionId": key}; emits the whole reply.
     */
    @JvmStatic
    fun create(params: String, acid: Int): Observable<JSONObject> {
        // Gson reads untyped numbers as Double, so {"userId": 5} puts 5.0 into the map handed to
        // observe.
        val map: HashMap<String, Any?> = Gson().fromJson(params, object : TypeToken<HashMap<String, Any?>>() {}.type)
        return observe(map, acid)
    }

    /**
     * The pay channels offered to [userId]: the reply's data decoded into ChargeTypeResponseBean.
     */
    @JvmStatic
    fun chargeTypes(userId: Int, acid: Int): Observable<ChargeTypeResponseBean> =
        observeCode(hashMapOf("userId" to userId), acid).map { json ->
            Gson().fromJson(json.optJSONObject("data")?.toString(), ChargeTypeResponseBean::class.java)
        }

    /**
     * Posts a ready body to the open API and parses the reply text.
     */
    @JvmStatic
    fun post(body: RequestBody, acid: Int): Observable<JSONObject> =
        RtHttp.RequestBuilder(ServiceHub.getInstance().client)
            .enableLogging()
            .enableRetry()
            .build()
            .post(acid, body)
            .map { reply -> JSONObject(reply.string()) }
}
