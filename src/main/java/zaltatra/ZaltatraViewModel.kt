/*
 * Runs three server calls through ServiceHub's audio service and exposes the results as LiveData:
 * loading task info, claiming a task award and claiming draws. Each public action launches in
 * viewModelScope, awaits its suspend request function and then sets its own LiveData. The task
 * load sets its data only on success. Each claim action always sets a true or false OneShotEvent
 * and, on failure, also passes the result to handleResultError. The request functions are public,
 * and calling them directly leaves the LiveData untouched.
 */
package zaltatra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.ZaltatraTaskResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

class ZaltatraViewModel : ViewModel() {

    /**
     * Written only by a successful load, so a failed reload leaves the last tasks in place.
     */
    private val mutableTasks = MutableLiveData<ZaltatraTaskUiModel>()
    val tasks: LiveData<ZaltatraTaskUiModel> = mutableTasks

    private val mutableObtainPrizeResult = MutableLiveData<OneShotEvent<Boolean>>()
    val obtainPrizeResultEvent: LiveData<OneShotEvent<Boolean>> = mutableObtainPrizeResult

    private val mutableRollerResult = MutableLiveData<OneShotEvent<Boolean>>()
    val obtainRollerResultEvent: LiveData<OneShotEvent<Boolean>> = mutableRollerResult

    fun loadTasks() {
        viewModelScope.launch {
            // Any non-success result is dropped here, with no update and no error handling.
            when (val result = requestTasks()) {
                is HttpResult.Success -> mutableTasks.value = ZaltatraTaskUiModel.fromTaskResponse(result.data)
                else -> {}
            }
        }
    }

    suspend fun requestTasks(): HttpResult<ZaltatraTaskResponse> {
        return requestDataDefault {
            // The request is built with null params, so it carries no task-specific fields.
            ServiceHub.getAudioService().getSevenDayTaskInfo(ServiceHub.buildJsonBody(null))
        }
    }

    fun obtainPrize(taskId: String) {
        viewModelScope.launch {
            // Failure sets false before handleResultError runs, so observers see a result for
            // every attempt.
            when (val result = requestObtainPrize(taskId)) {
                is HttpResult.Success -> mutableObtainPrizeResult.setValue(OneShotEvent(true))
                else -> {
                    mutableObtainPrizeResult.setValue(OneShotEvent(false))
                    handleResultError(result)
                }
            }
        }
    }

    suspend fun requestObtainPrize(taskId: String): HttpResult<Any> {
        // The taskId is the only key the request body receives.
        val params = hashMapOf<String, Any>("taskId" to taskId)
        return requestDataDefault {
            ServiceHub.getAudioService().receiveSevenDayTaskAward(ServiceHub.buildJsonBody(params))
        }
    }

    /**
     * Follows the obtainPrize pattern but writes its own LiveData, so claim and draw results never
     * mix.
     */
    fun drawRoller(dayNum: Int) {
        viewModelScope.launch {
            when (val result = requestRoller(dayNum)) {
                is HttpResult.Success -> mutableRollerResult.setValue(OneShotEvent(true))
                else -> {
                    mutableRollerResult.setValue(OneShotEvent(false))
                    handleResultError(result)
                }
            }
        }
    }

    suspend fun requestRoller(dayNum: Int): HttpResult<Any> {
        // dayNum is sent as a number, not as a string.
        val params = hashMapOf<String, Any>("dayNum" to dayNum)
        return requestDataDefault {
            ServiceHub.getAudioService().receiveTaskDrawNum(ServiceHub.buildJsonBody(params))
        }
    }
}
