/*
 * Declares mobile-server endpoints for Retrofit, on top of those inherited from OpenApi. Calls
 * that return Observable are for RxJava subscribers. Suspend calls are awaited in coroutines,
 * where a network failure arrives as a thrown exception. Most calls take a JSON RequestBody that
 * the caller builds with ServiceHub.buildJsonBody. Several calls share open/open.do and differ
 * only by the ACID query value, for example 2414 for postQueryHomePage. Default arguments are
 * evaluated on every call, so getFastMessages() sends a freshly built empty body each time. The
 * gift and chat room calls put every argument in the query string and decode their own response
 * types, not ResponseInfo. A path that starts with a slash resolves from the host root; a path
 * without one resolves from the base URL's path.
 */
package api

import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.CardProfileResponse
import com.welvidor.ivp.core.api.model.ChatRoomMessageResponse
import com.welvidor.ivp.core.api.model.FastMessageResponse
import com.welvidor.ivp.core.api.model.IMSendGiftResponse
import com.welvidor.ivp.core.api.model.LimitedTaskResponse
import com.welvidor.ivp.core.api.model.ReceiveStoreGiftResponse
import com.welvidor.ivp.core.api.model.SendUserDisturbMsgResponse
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.HashMap

/**
 * The mobile server's Retrofit service (ServiceHub.getMobileService()): the open API, plus the
 * calls that callers make through the mobile service. A method that is an endpoint of ApiService
 * or ImApi under another name posts to the same path with the same payload type; its comment
 * names it.
 */
interface MobileService : OpenApi {

    /**
     * 注销账号: the caller passes the ACID.
     */
    @POST("open/open.do")
    fun deleteAccount(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * 注销账号验证码: the caller passes the ACID.
     */
    @POST("open/open.do")
    fun sendDeleteAccountCode(@Query("ACID") acid: Int, @Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * The teenager-mode setting, the same operation as teenagerSetting (ACID 2414).
     */
    @POST("open/open.do")
    suspend fun postQueryHomePage(
        @Query("ACID") acid: Int = 2414,
        @Body body: RequestBody,
    ): ResponseInfo<Any>

    /**
     * Same endpoint as ApiService.getCardProfile.
     */
    @POST("v1/user/card/profile")
    fun getCardProfile(@Body body: RequestBody): Observable<ResponseInfo<CardProfileResponse>>

    /**
     * One user by the body's userIds.
     */
    @POST("/v1/user/info")
    fun getUserInfo(@Body body: RequestBody): Observable<ResponseInfo<IMUser>>

    /**
     * Same endpoint as ApiService.sendGreetingNotice.
     */
    @POST("/v1/user/greeting/send")
    fun sendGreeting(@Body body: RequestBody): Observable<ResponseInfo<Any>>

    /**
     * Same endpoint as ApiService.getSpeechList; the default body is an empty JSON object.
     */
    @POST("v1/user/speechList")
    suspend fun getFastMessages(
        @Body body: RequestBody = ServiceHub.buildJsonBody(HashMap()),
    ): ResponseInfo<FastMessageResponse>

    /**
     * Same endpoint as ApiService.getTimingTask; the default body is an empty JSON object.
     */
    @POST("/v1/task/timing/getTask")
    suspend fun getLimitedTask(
        @Body body: RequestBody = ServiceHub.buildJsonBody(HashMap()),
    ): ResponseInfo<LimitedTaskResponse>

    /**
     * The chat task reward of the body's type.
     */
    @POST("v1/task/receiveReward")
    suspend fun receiveTaskReward(@Body body: RequestBody): ResponseInfo<Any>

    /**
     * Same endpoint as ApiService.receiveStoreLetterGift.
     */
    @POST("/v1/user/storage/letter/receive")
    suspend fun receiveStoreGift(@Body body: RequestBody): ResponseInfo<ReceiveStoreGiftResponse>

    /**
     * Posts the caller's body to v1/chat/sparkTip. The reply's data is typed as Any, so callers
     * get nothing typed beyond the ResponseInfo wrapper. Because the call is suspend, a transport
     * failure is thrown to the caller rather than emitted.
     */
    @POST("v1/chat/sparkTip")
    suspend fun sendSparkTip(@Body body: RequestBody): ResponseInfo<Any>

    /**
     * Same endpoint as ApiService.sendHarassMessage.
     */
    @POST("v1/user/harass/msg")
    suspend fun sendUserDisturbMessage(@Body body: RequestBody): ResponseInfo<SendUserDisturbMsgResponse>

    /**
     * Same endpoint as ImApi.sendGift: every argument goes into the query string.
     */
    @GET("user/gift/send")
    fun sendGift(
        @Query("uid") userName: String,
        @Query("giftSn") giftId: String,
        @Query("appType") appType: Int,
        @Query("front") front: Int = 0,
    ): Observable<IMSendGiftResponse>

    /**
     * Same endpoint as ImApi.sendChatRoomMessage: every argument goes into the query string.
     */
    @POST("chatroom/send")
    fun sendChatRoomMessage(
        @Query("toUserId") toUserId: String,
        @Query("chatId") chatId: String,
        @Query("msg") msg: String,
        @Query("type") type: Int,
        @Query("duration") duration: Int,
    ): Observable<ChatRoomMessageResponse>
}
