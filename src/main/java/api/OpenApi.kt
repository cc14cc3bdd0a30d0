/*
 * Declares a Retrofit service in which each call POSTs a RequestBody to the same path,
 * "open/open.do", and only the ACID query parameter picks the operation. Two call styles sit side
 * by side: RxJava Observable methods, which take the ACID explicitly, and suspend methods, which
 * return the decoded reply directly inside a coroutine. Most replies come wrapped in ResponseInfo,
 * typed per call or left as Any. codeLogin returns a plain String instead.
 */
package api

import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.FirstRechargePrizeResponse
import com.welvidor.ivp.core.api.model.GoldDetailResponse
import com.welvidor.ivp.core.api.model.SocialRechargeInfoResponse
import com.welvidor.ivp.core.api.model.StartupResponse
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.bean.mainpage.VideoConfigRaw
import com.welvidor.natives.ivp.common.bean.response.OneKeyLoginResponse
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse
import com.welvidor.natives.ivp.common.bean.response.RandomAvatarResponse
import com.welvidor.natives.ivp.common.bean.response.RandomNickResponse
import com.welvidor.natives.ivp.common.bean.response.RequiredInfoResponse
import com.welvidor.natives.ivp.common.bean.response.ShareWithdrawInfoResponse
import com.welvidor.natives.ivp.common.http.factory.StringConverter
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody
import java.util.HashMap

interface OpenApi {

    /**
     * Methods returning Observable have no default ACID, so the caller must pass one every time. Suspend
     * methods carry a default that callers may still override.
     */
    @POST("open/open.do")
    fun queryAccount(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * Like the other calls typed ResponseInfo<Any>, the payload is not bound to a model class, so
     * whoever consumes it must interpret the data itself.
     */
    @POST("open/open.do")
    fun queryPayment(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * In Kotlin, acid comes before body and has a default, so a caller that wants the default 2398
     * must name the body argument, as in shareWithdrawRecord(body = b).
     */
    @POST("open/open.do")
    suspend fun shareWithdrawRecord(
        @Query("ACID") acid: Int = 2398,
        @Body body: RequestBody,
    ): ResponseInfo<ShareWithdrawInfoResponse>

    @POST("open/open.do")
    fun queryRoom(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    @POST("open/open.do")
    fun queryConfig(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * Unlike most of the Observable calls here, the reply is decoded into VideoConfigRaw rather
     * than left as Any.
     */
    @POST("open/open.do")
    fun videoConfig(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<VideoConfigRaw>>

    /**
     * 一键登录
     *
     * @param acid ACID 2409
     */
    @POST("open/open.do")
    suspend fun oneKeyLogin(
        @Query("ACID") acid: Int = 2409,
        @Body body: RequestBody,
    ): ResponseInfo<OneKeyLoginResponse>

    @POST("open/open.do")
    suspend fun goldDetail(
        @Query("ACID") acid: Int = 2501,
        @Body body: RequestBody,
    ): ResponseInfo<GoldDetailResponse>

    @POST("open/open.do")
    fun randomAvatar(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<RandomAvatarResponse>>

    /**
     * The body parameter is named requestBody here rather than body, so named-argument calls must
     * use that name.
     */
    @POST("open/open.do")
    suspend fun queryCurrency(
        @Query("ACID") acid: Int = 2377,
        @Body requestBody: RequestBody,
    ): ResponseInfo<QueryCurrencyResponse>

    @POST("open/open.do")
    suspend fun report(
        @Query("ACID") acid: Int = 2203,
        @Body body: RequestBody,
    ): ResponseInfo<Any>

    @POST("open/open.do")
    fun queryHomePage(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * 随机昵称
     */
    @POST("open/open.do")
    fun randomNick(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<RandomNickResponse>>

    /**
     * Returns the reply as a plain String instead of a ResponseInfo wrapper, so the caller is left
     * to parse the login result.
     */
    @StringConverter
    @POST("open/open.do")
    suspend fun codeLogin(
        @Query("ACID") acid: Int = 2174,
        @Body body: RequestBody,
    ): String

    /**
     * Shares its ACID range with shareWithdrawRecord, which uses 2398. The reply is untyped
     * ResponseInfo<Any>, so success is read from the wrapper alone.
     */
    @POST("open/open.do")
    suspend fun shareWithdraw(
        @Query("ACID") acid: Int = 2397,
        @Body body: RequestBody,
    ): ResponseInfo<Any>

    @POST("open/open.do")
    suspend fun startupAd(
        @Query("ACID") acid: Int = 2188, @Body body: RequestBody,
    ): ResponseInfo<StartupResponse>

    @POST("open/open.do")
    suspend fun teenagerSetting(
        @Query("ACID") acid: Int = 2414,
        @Body body: RequestBody,
    ): ResponseInfo<Any>

    /**
     * Both parameters have defaults, so socialRechargeInfo() can be called with no arguments. It
     * then sends a body that ServiceHub.buildRequestBody builds from an empty map, and Kotlin
     * evaluates that default afresh on every such call.
     */
    @POST("open/open.do")
    suspend fun socialRechargeInfo(
        @Query("ACID") acid: Int = 2450,
        @Body body: RequestBody = ServiceHub.buildRequestBody(HashMap())
    ): ResponseInfo<SocialRechargeInfoResponse>

    @POST("open/open.do")
    fun reportPushEvent(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * Offers the same no-argument form as socialRechargeInfo, with the default ACID 2451 and a
     * body built from an empty HashMap.
     */
    @POST("open/open.do")
    suspend fun firstRechargePrizeInfo(
        @Query("ACID") acid: Int = 2451,
        @Body body: RequestBody = ServiceHub.buildRequestBody(HashMap())
    ): ResponseInfo<FirstRechargePrizeResponse>

    /**
     * Unlike the suspend calls, the result is an Observable that the caller must subscribe to before
     * anything is sent.
     */
    @POST("open/open.do")
    fun requiredInfo(
        @Query("ACID") acid: Int,
        @Body body: RequestBody,
    ): Observable<ResponseInfo<RequiredInfoResponse>>

    /**
     * 设置PUSH通知
     */
    @POST("open/open.do")
    suspend fun savePushNotificationConfig(
        @Query("ACID") acid: Int = 2452,
        @Body body: RequestBody,
    ): ResponseInfo<Any>

    /**
     * Needs an explicit ACID, like every Observable method in this interface. Nothing is requested
     * until the returned Observable is subscribed.
     */
    @POST("open/open.do")
    fun queryUserInfo(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>
}
