/*
 * Loads the user's tag list once when the view model is created and saves a chosen set of tag ids
 * back to the server. Fetching runs in viewModelScope and publishes to tagList. Saving joins the
 * ids into a comma-separated string and posts it in the injected application scope. It then emits
 * a one-shot true or false on result, so an observer handles each save outcome once.
 */
package com.welvidor.natives.ivp.profile.tag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.handleResultError
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataDefault
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.TagListResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@HiltViewModel
internal class ChooseTagViewModel @Inject constructor(
    private val appScope: CoroutineScope,
) : ViewModel() {
    private val _tagList = MutableLiveData<TagListResponse>()
    val tagList: LiveData<TagListResponse> = _tagList

    private val _result = MutableLiveData<OneShotEvent<Boolean>>()
    val result: LiveData<OneShotEvent<Boolean>> = _result

    init {
        // Fetching starts at construction, so the screen never has to ask for the list.
        loadTags()
    }

    private suspend fun requestSaveTags(ids: String): HttpResult<Any> {
        val map = hashMapOf<String, Any>("ids" to ids)
        return requestDataDefault {
            ServiceHub.getAudioService().saveUserTag(ServiceHub.buildJsonBody(map))
        }
    }

    fun saveCheckedTags(checkedIdList: ArrayList<Int>) {
        // Example: [3, 7, 12] is sent as "3,7,12", and an empty selection sends an empty string.
        val ids = if (checkedIdList.isEmpty()) {
            ""
        } else {
            checkedIdList.joinToString(",")
        }
        // Runs in the application scope so the save completes even if this screen is closed
        appScope.launch {
            val result = requestSaveTags(ids)
            if (result is HttpResult.Success) {
                _result.value = OneShotEvent(true)
            } else {
                // The shared error handler runs first, then observers receive false.
                handleResultError(result)
                _result.value = OneShotEvent(false)
            }
        }
    }

    private fun loadTags() {
        viewModelScope.launch {
            handleSuccessIfPresent(requestTagList()) {
                // The !! throws if a successful response carries no data.
                _tagList.value = it.data!!
            }
        }
    }

    private suspend fun requestTagList(): HttpResult<TagListResponse> =
        requestDataDefault {
            ServiceHub.getAudioService().getUserTagList(ServiceHub.buildJsonBody(hashMapOf()))
        }
}
