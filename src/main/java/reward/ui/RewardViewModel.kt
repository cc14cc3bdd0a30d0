/*
 * Fetches today's income summary when asked and exposes it as read-only LiveData. loadRewardInfo
 * runs the request in viewModelScope, which cancels it when the view model is cleared, and passes
 * the result to handleSuccess, whose block publishes the data.
 */
package reward.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.requestDataDefault
import app.http.ResultHandler.handleSuccess
import com.welvidor.ivp.core.api.model.RewardInfo
import com.welvidor.natives.ivp.common.bean.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class RewardViewModel @Inject constructor(
) : ViewModel() {

    private var mutableRewardInfo = MutableLiveData<RewardInfo>()

    val rewardInfo: LiveData<RewardInfo> = mutableRewardInfo

    fun loadRewardInfo() {
        viewModelScope.launch {
            handleSuccess(requestRewardInfo()) {
                // The non-null assertion throws if the result handed to this block has null data.
                mutableRewardInfo.value = it.data!!
            }
        }
    }

    private suspend fun requestRewardInfo(): HttpResult<RewardInfo?> {
        return requestDataDefault {
            // The request body is built from an empty map.
            ServiceHub.getAudioService().getTodayIncome(
                ServiceHub.buildRequestBody(hashMapOf())
            )
        }
    }
}
