/*
 * Declares one Retrofit POST in which the ACID query picks the operation and the body goes out as
 * the caller built it; the Observable emits the reply body once, unread.
 */
package api

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The raw open API that RtHttp builds: one operation per ACID, and the reply body untouched, so
 * callers read it as JSON themselves (see ApiRequests).
 */
interface CustomApi {

    @POST("open/open.do")
    fun post(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseBody>
}
