/*
 * Loads the session user's charm level and progress once, when the view model is created, and
 * publishes it through LiveData. The state starts from the session user's avatar and nickname with
 * placeholder level numbers, and the response overwrites the level fields before the object is
 * posted.
 */
package app.charm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.http.ServiceHub
import app.http.ResultHandler.handleSuccess
import app.http.requestDataDefault
import app.ivp.UserSession

import com.welvidor.ivp.core.api.model.CharmInfoResponse
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.common.bean.HttpResult

import kotlinx.coroutines.launch

class CharmViewModel : ViewModel() {

    private val user: User = UserSession.getUser()
    /**
     * One object is reused, so each load mutates it and posts the same instance rather than a new
     * one.
     */
    private val charmInfoState = CharmInfoModel(
        user.avatarUrl,
        user.nickName, 0, 1, 0, 10000
    )

    private var _charmLiveData = MutableLiveData<CharmInfoModel>()
    val charmLiveData: LiveData<CharmInfoModel> = _charmLiveData

    init {
        loadCharm()
    }

    private fun loadCharm() {
        viewModelScope.launch {
            // All state changes happen inside this block, so if it does not run, nothing is posted
            // and charmLiveData keeps no value.
            handleSuccess(requestCharmInfo()) {
                charmInfoState.currentLevel = it.data.charmLevel
                charmInfoState.nextLevel = it.data.nextCharmLevel
                charmInfoState.currentCharmValue = it.data.charmNum
                charmInfoState.nextLevelCharmValue = it.data.nextCharmNum
                _charmLiveData.value = charmInfoState
            }
        }
    }

    private suspend fun requestCharmInfo(): HttpResult<CharmInfoResponse> {
        return requestDataDefault {
            // The map stays empty, so no fields are added to the request body.
            val params = HashMap<String, Any>()
            ServiceHub.getAudioService().getMyCharmInfo(ServiceHub.buildJsonBody(params))
        }
    }
}
