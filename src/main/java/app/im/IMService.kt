package app.im

import app.imapi.ImApi
import com.welvidor.ivp.core.api.model.Credential
import com.welvidor.ivp.core.api.model.IMConversationConfigResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The IM server's Retrofit service (ServiceHub.getImService()): everything in ImApi, plus the
 * calls that callers make under other names, on the same paths.
 */
interface IMService : ImApi {

    /**
     * Same endpoint as checkConversationLock.
     */
    @GET("user/check/lock")
    fun getConversationConfig(
        @Query("toUserId") toUserId: String
    ): Observable<IMConversationConfigResponse>

    /**
     * Same endpoint as getCosVoiceSecret. A caller that omits newVersion sends 1.
     */
    @GET("user/cos/secret")
    fun getCredential(
        @Query("newVersion") newVersion: Int = 1,
    ): Observable<Credential>
}
