/*
 * Pages gold detail records for the session user from the mobile service into a Compose state
 * list, 20 per request. Construction fetches page one, and loadMore advances the page counter
 * before fetching the next page. The loading and reachedEnd flags drop any call made while a
 * request runs or after the last page.
 */
package gold.detail

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataAlt
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.GoldDetailBean
import com.welvidor.ivp.core.api.model.GoldDetailResponse
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.common.bean.HttpResult
import kotlinx.coroutines.launch

class GoldDetailViewModel : ViewModel() {

    private val mutableDetails = mutableStateListOf<GoldDetailBean>()

    /**
     * Read-only view of the state list, so the UI sees every append.
     */
    val details: List<GoldDetailBean> = mutableDetails
    private val user: User = UserSession.user
    private var page: Int = 1
    private var reachedEnd = false
    private var loading = false

    init {
        fetchPage()
    }

    private fun fetchPage() {
        if (reachedEnd || loading) return
        loading = true
        viewModelScope.launch {
            var loaded = false
            try {
                val result = requestGoldDetailPage(page)
                ResultHandler.handleSuccessIfPresent(result) { response ->
                    loaded = true
                    // With page 5 of a totalPage of 5, this stops further loads. A successful
                    // empty page still counts as loaded.
                    if (page >= response.data.totalPage) {
                        reachedEnd = true
                    }
                    val list = response.data.list
                    if (list.isNotEmpty()) {
                        appendDetails(list)
                    }
                }
            } finally {
                // Step back on a failed page so the next call asks for it again.
                if (!loaded) page--
                loading = false
            }
        }
    }

    fun loadMore() {
        if (reachedEnd || loading) return
        // If page 3 fails, the finally block leaves page at 2, so this increment asks for page 3
        // again.
        page++
        fetchPage()
    }

    private suspend fun requestGoldDetailPage(pageNum: Int): HttpResult<GoldDetailResponse> {
        // The request is built from the session user's uid, the page number and a fixed size of
        // 20.
        val paramMap = hashMapOf<String, Any>("userId" to user.uid, "pageNum" to pageNum, "pageSize" to 20)
        return requestDataAlt {
            // The first parameter keeps its default value
            ServiceHub.getMobileService().goldDetail(body = ServiceHub.buildRequestBody(paramMap))
        }
    }

    fun appendDetails(details: List<GoldDetailBean>) {
        viewModelScope.launch {
            mutableDetails.addAll(details)
        }
    }
}
