/*
 * Holds the activity list as LiveData and fills it from a server request launched in
 * viewModelScope. A load starts when the view model is built, and another starts on each
 * loadActivities call from the fragment. The list is set inside the handleSuccess callback.
 */
package app.dailytask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.ActivityBean
import com.welvidor.ivp.core.api.model.ActivityResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

class ActivityViewModel : ViewModel() {

    // Activity list
    private val _activities = MutableLiveData<List<ActivityBean>>()
    val activities: LiveData<List<ActivityBean>> = _activities

    init {
        loadActivities()
    }

    /**
     * Load activity list from server
     */
    fun loadActivities() {
        // viewModelScope cancels the request when the view model is cleared, and if calls overlap,
        // whichever finishes last sets the list.
        viewModelScope.launch {
            ResultHandler.handleSuccess(fetchActivityResponse()) { response ->
                _activities.value = response.data.list
            }
        }
    }

    /**
     * Request activity data
     */
    private suspend fun fetchActivityResponse(): HttpResult<ActivityResponse> {
        // This wraps the call to the audio service's activity-list endpoint, whose body is built
        // from a null argument, into an HttpResult.
        return requestDataDefault {
            ServiceHub.getAudioService().getActivityList(
                ServiceHub.buildJsonBody(null)
            )
        }
    }
}
