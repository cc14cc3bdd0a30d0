/*
 * Fetches recharge-task progress from the audio service and publishes it through a LiveData, and
 * submits reward claims for a day number and round id. A claim sends both values as a JSON body.
 * When the result is handled, it shows a short toast, reloads the task progress, and can post an
 * UpdateGiftPackEvent on the default EventBus. Both requests run in viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
package recharge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.RechargeTaskResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.event.UpdateGiftPackEvent
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.core.ToastUtil

class RechargeTaskViewModel : ViewModel() {

    /**
     * Only this class writes the backing field, on viewModelScope's main dispatcher. Observers get
     * the read-only rechargeTask view.
     */
    private val _rechargeTask = MutableLiveData<RechargeTaskResponse>()
    val rechargeTask: LiveData<RechargeTaskResponse> = _rechargeTask

    fun loadRechargeTask() {
        viewModelScope.launch {
             val result = fetchRechargeTask()
                ResultHandler.handleSuccess(result) {
                    _rechargeTask.value = it.data!!
                }
        }
    }

    fun claimReward(receiveDayNum: Int, roundId: String, refreshGiftPack: Boolean) {
        viewModelScope.launch {
            val result = requestReward(receiveDayNum, roundId)
            ResultHandler.handleSuccessIfPresent(result) {
                ToastUtil.showShortToast("领取成功")
                // The reload runs as its own coroutine, so claimReward does not wait for it. The
                // toast and event fire before the new progress arrives.
                loadRechargeTask()
                // Callers pass true when another screen's gift pack display should refresh after
                // this claim.
                if (refreshGiftPack) {
                    EventBus.getDefault().post(UpdateGiftPackEvent())
                }
            }
        }
    }

    /**
     * The progress request sends an empty map through buildRequestBody, while the claim uses
     * buildJsonBody.
     */
    private suspend fun fetchRechargeTask(): HttpResult<RechargeTaskResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getRechargeProgress(ServiceHub.buildRequestBody(hashMapOf()))
        }
    }

    private suspend fun requestReward(receiveDayNum: Int, roundId: String): HttpResult<out Any> {
        val params = hashMapOf<String, Any>("receiveDayNum" to receiveDayNum, "roundId" to roundId)
        return requestDataDefault {
            ServiceHub.getAudioService().receiveRechargeReward(ServiceHub.buildJsonBody(params))
        }
    }
}
