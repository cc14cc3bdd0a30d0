/*
 * Fetches the first page of dating results for a search id and publishes it to the screen.
 * loadDatingList runs fetchDatingList in the view model's scope and assigns whatever HttpResult
 * comes back to datingList, so each call replaces the previous value.
 */
package app.dating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.DatingListResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

internal class DatingListViewModel : ViewModel() {
    /** The last search's result, as the screen shows it. */
    val datingList = MutableLiveData<HttpResult<DatingListResponse>>()

    suspend fun fetchDatingList(searchId: String): HttpResult<DatingListResponse> {
        // Always asks for page 1 with 10 items, so no later pages are ever requested here.
        val params = hashMapOf<String?, Any?>(
            "pageSize" to 10,
            "pageNo" to 1,
            "searchId" to searchId,
        )
        return requestDataDefault {
            ServiceHub.getAudioService().getIndexList(ServiceHub.buildJsonBody(params))
        }
    }

    fun loadDatingList(searchId: String) {
        viewModelScope.launch {
            datingList.value = fetchDatingList(searchId)
        }
    }
}
