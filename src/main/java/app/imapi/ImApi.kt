/*
 * Declares the Retrofit endpoints for instant messaging and related user actions: token,
 * blacklist, one-to-one and chat-room messages, nearby users, gifts, a storage credential,
 * conversation lock checks, two on/off flags and chat deletion. Retrofit builds the implementation
 * and resolves each relative path against its base URL. Every method returns an RxJava Observable
 * that performs the request when subscribed and emits the parsed response body. All arguments
 * travel as URL query parameters, including on the two POST endpoints, so no method sends a
 * request body.
 */
package app.imapi

import com.welvidor.ivp.core.api.model.ChatRoomMessageCountResponse
import com.welvidor.ivp.core.api.model.ChatRoomMessageResponse
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.IMBlackListResponse
import com.welvidor.ivp.core.api.model.IMConversationConfigResponse
import com.welvidor.ivp.core.api.model.IMNearbyListResponse
import com.welvidor.ivp.core.api.model.IMQueryFocusResponse
import com.welvidor.ivp.core.api.model.IMSendGiftResponse
import com.welvidor.ivp.core.api.model.IMSendMessageResponse
import com.welvidor.ivp.core.api.model.IMTokenResponse
import com.welvidor.ivp.core.api.model.ReceiveGiftResponse
import com.welvidor.ivp.core.api.model.SimpleResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ImApi {

    @GET("user/token")
    fun getImToken(): Observable<IMTokenResponse>

    /**
     * The target user goes out under the query key black, and the action value is passed through
     * unchanged.
     */
    @GET("user/blacklist/do")
    fun updateBlacklist(
        @Query("action") action: String,
        @Query("black") userName: String,
        @Query("appType") appType: Int,
    ): Observable<SimpleResult>

    @GET("user/blacklist")
    fun getBlacklist(): Observable<IMBlackListResponse>

    /**
     * The message text travels in the query string, which Retrofit URL-encodes. roomId, type and
     * duration are sent on every call, whatever kind of message it is.
     */
    @GET("user/chat")
    fun sendMessage(
        @Query("toUserId") toUserId: String,
        @Query("msg") msg: String,
        @Query("roomId") roomId: String,
        @Query("type") type: Int,
        @Query("duration") duration: Int,
        @Query("appType") appType: Int,
    ): Observable<IMSendMessageResponse>

    /**
     * The four uid-based follow calls are marked deprecated with an empty message, so callers get
     * a warning but no suggested replacement.
     */
    @GET("user/f")
    @Deprecated("")
    fun followUser(@Query("uid") uid: Int): Observable<SimpleResult>

    @GET("user/uf")
    @Deprecated("")
    fun unfollowUser(@Query("uid") uid: Int): Observable<SimpleResult>

    @GET("user/hf")
    @Deprecated("")
    fun queryFollowing(@Query("uid") uid: Int): Observable<IMQueryFocusResponse>

    @GET("user/if")
    @Deprecated("")
    fun queryFollowers(@Query("uid") uid: Int): Observable<IMQueryFocusResponse>

    @GET("user/nearby")
    fun getNearbyList(): Observable<IMNearbyListResponse>

    /**
     * userName is sent as uid and giftId as giftSn. A Kotlin caller that omits front sends 0.
     */
    @GET("user/gift/send")
    fun sendGift(
        @Query("uid") userName: String,
        @Query("giftSn") giftId: String,
        @Query("appType") appType: Int,
        @Query("front") front: Int = 0,
    ): Observable<IMSendGiftResponse>

    @GET("user/gift/recv")
    fun receiveGift(
        @Query("usn") usn: String,
        @Query("appType") appType: Int,
    ): Observable<ReceiveGiftResponse>

    /**
     * A caller that omits newVersion requests with newVersion=1.
     */
    @GET("user/cos/secret")
    fun getCosVoiceSecret(
        @Query("newVersion") newVersion: Int = 1,
    ): Observable<Credential>

    @GET("user/check/lock")
    fun checkConversationLock(
        @Query("toUserId") toUserId: String
    ): Observable<IMConversationConfigResponse>

    @POST("chatroom/send")
    fun sendChatRoomMessage(
        @Query("toUserId") toUserId: String,
        @Query("chatId") chatId: String,
        @Query("msg") msg: String,
        @Query("type") type: Int,
        @Query("duration") duration: Int,
    ): Observable<ChatRoomMessageResponse>

    @POST("chatroom/times")
    fun getChatRoomMessageCount(): Observable<ChatRoomMessageCountResponse>

    /**
     * flag is sent as a raw Int, and the interface does not limit it to particular values;
     * setConchPay below works the same way.
     */
    @GET("user/setNoRecord")
    fun setNoRecord(
        @Query("flag") flag: Int,
    ): Observable<SimpleResult>

    @GET("user/setConchPay")
    fun setConchPay(
        @Query("flag") flag: Int,
    ): Observable<SimpleResult>

    @GET("user/chat/del")
    fun deleteChat(
        @Query("targetId") targetId: String
    ): Observable<SimpleResult>
}
