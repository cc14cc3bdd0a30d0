package api

import com.welvidor.natives.ivp.common.bean.response.ShareMiniConfigResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The web service (ServiceHub.getWebService()): the mobile server without session or user
 * parameters. Replies are decoded as they come, without a ResponseInfo wrapper.
 */
interface WebService {

    /**
     * The mini-program share config: titles and icons in shareTitle.
     */
    @POST("v1/share/miniConfig")
    fun getShareMiniConfig(@Body body: RequestBody): Observable<ShareMiniConfigResponse>
}
