/*
 * Sends user reports and report cancellations to the backend. reportUser and cancelReport fire Rx
 * requests whose results pass through ApiResultMapper before reaching toast-showing observers.
 * submitReport instead suspends on the IO dispatcher, builds its parameters from the current
 * session user and returns the raw HttpResult.
 */
package app.user

import app.http.ServiceHub
import app.http.requestDataAlt
import app.ivp.UserSession
import app.params.ParamsBuilder
import mapper.ApiResultMapper
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportService @Inject constructor(
) {

    /**
     * onSuccess runs after the success toast, and only when the mapped response emits a value.
     */
    fun reportUser(targetId: String, type: Int, onSuccess: (() -> Unit)? = null) {
        ServiceHub.getAudioService().reportUserRx(
            ServiceHub.buildJsonBody(
                hashMapOf<String, Any>(
                    "toUserId" to targetId,
                    "reportId" to when (type) {
                        // Types 3 and 4 shift by two (3→5, 4→6), every other type by one (0→1,
                        // 2→3), so reportId 4 is never sent.
                        3, 4 -> type + 2
                        else -> type + 1
                    },
                    "imageUrl" to "",
                )
            )
        )
            .compose(ApiResultMapper())
            .subscribe(ReportSuccessObserver(onSuccess))
    }

    fun cancelReport(id: Int) {
        ServiceHub.getAudioService()
            .cancelReport(
                ServiceHub.buildJsonBody(hashMapOf("id" to id))
            )
            .compose(ApiResultMapper())
            .subscribe(
                ReportMessageObserver()
            )
    }

    suspend fun submitReport(reportId: Int, desc: String, imageUrl: String): HttpResult<Any> {
        return withContext(Dispatchers.IO) {
            // The user is read on each call, so the report carries whoever is signed in at that
            // moment.
            val user: User = UserSession.getUser()
            val params = ParamsBuilder.buildReportParams(
                reportId,
                desc,
                user.uid,
                user.nickName,
                "",
                imageUrl,
            )
            requestDataAlt {
                ServiceHub.getMobileService().report(
                    body = ServiceHub.buildRequestBody(params),
                )
            }
        }
    }

}
