/*
 * A holder with only companion functions, each marked @JvmStatic so Java calls them as
 * RequestParams.name. Most return a new HashMap per call; one returns an ImiRequestMap, and one
 * returns JSON text. jsonBody turns a map into an OkHttp body, building a fresh Gson each time.
 */
package app.params

import com.google.gson.GsonBuilder
import com.welvidor.natives.ivp.common.bean.ImiRequestMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The parameter maps of the app's requests, one builder per request.
 */
class RequestParams {
    /**
     * In fromSessionKey, a null session key is written as an empty string, giving {"sessionId":""}
     * rather than dropping the key.
     */
    companion object {
        /** ACID requests that only identify the session: {"sessionId": key} as JSON text. */
        @JvmStatic
        fun fromSessionKey(sessionKey: String?): String =
            JSONObject().put("sessionId", sessionKey ?: "").toString()

        @JvmStatic
        fun activeInfo(uid: Int): HashMap<String, Any> = hashMapOf("uid" to uid, "userId" to uid)

        @JvmStatic
        fun versionCheck(uid: Int, version: String): HashMap<String, Any> =
            hashMapOf("uid" to uid, "userId" to uid, "version" to version)

        @JvmStatic
        fun currencyParams(uid: Int): ImiRequestMap {
            val map = ImiRequestMap()
            // The map is filled by indexed assignment, and userId is its only key.
            map["userId"] = uid
            return map
        }

        /** Teenager mode: [type] selects the operation, [password] the mode's password. */
        @JvmStatic
        fun create(type: Int, password: String): HashMap<String, Any> =
            hashMapOf("type" to type, "password" to password)

        /**
         * A null mobileNo becomes an empty string, so the key is always present; code goes in as
         * given.
         */
        @JvmStatic
        fun bindMobileParams(uid: Int, mobileNo: String?, code: String): HashMap<String, Any> =
            hashMapOf("userId" to uid, "mobileNo" to (mobileNo ?: ""), "code" to code)

        /**
         * Both imageCode and imageKey are sent with the number, and mobileNo defaults to empty as
         * in bindMobileParams.
         */
        @JvmStatic
        fun sendCodeParams(uid: Int, mobileNo: String?, imageCode: String, imageKey: String): HashMap<String, Any> =
            hashMapOf("userId" to uid, "mobileNo" to (mobileNo ?: ""), "imageCode" to imageCode, "imageKey" to imageKey)

        /** The map as a JSON request body; null values are kept. */
        @JvmStatic
        fun jsonBody(map: HashMap<String, Any>): RequestBody =
            GsonBuilder().serializeNulls().create().toJson(map)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
