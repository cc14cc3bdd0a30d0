/*
 * Loads pages of user entries from the audio service and publishes them through LiveData, together
 * with a loading state, a one-shot "no more data" event and a message string. The saved "type"
 * argument fixes, for the whole ViewModel's life, which endpoint loadByType uses. loadByType
 * stores the online and novice filters and hands a fetch lambda to loadPage. loadPage runs that
 * lambda in viewModelScope and passes successful pages to appendPage. appendPage merges each page
 * into the shared items list and publishes a copy with duplicate user ids removed. reload reuses
 * the stored filters.
 */
package dating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.requestDataDefault
import app.shared.LoadState
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.DatingListResponse
import com.welvidor.ivp.core.api.model.SocialNearbyModel
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class DatingListViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userDatasource: UserInMemoryDatasource
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): DatingListViewModel
    }

    /**
     * Falls back to TYPE_ALL when the saved state has no "type"; a code matching none of the four
     * branches makes loadByType do nothing.
     */
    private val type: Int = savedStateHandle["type"] ?: UserListType.TYPE_ALL.code
    private val isSearchType: Boolean = type == UserListType.TYPE_SEARCH.code

    /**
     * Holds every fetched entry, duplicates included; it is emptied only when a first-page request
     * succeeds, not by clearList.
     */
    private val items = mutableListOf<SocialNearbyModel>()

    /** Whether the pages ask for online users only; set by each loadByType. */
    private var onlineOnly = false

    /** Whether a novice-type list asks for the new-user list; set by each loadByType. */
    private var isNovice = false

    val itemsLiveData: LiveData<List<SocialNearbyModel>>
        get() = _itemsLiveData
    private val _itemsLiveData = MutableLiveData<List<SocialNearbyModel>>()

    val loadingStatusLiveData: LiveData<LoadState>
        get() = _loadingStatusLiveData
    private val _loadingStatusLiveData = MutableLiveData<LoadState>()

    val loadMoreLiveData: LiveData<OneShotEvent<Boolean>>
        get() = _loadMoreLiveData
    private val _loadMoreLiveData = MutableLiveData<OneShotEvent<Boolean>>()

    val messageLiveData: LiveData<String>
        get() = _messageLiveData
    private val _messageLiveData = MutableLiveData("")

    fun isSearch(): Boolean = isSearchType

    fun isNearby(): Boolean = type == UserListType.TYPE_NEARBY.code

    /**
     * Leaves the loading state unchanged, unlike the hidden-location branch of loadByType.
     */
    fun showLocationUnavailable() {
        _itemsLiveData.value = listOf()
        _messageLiveData.value = "未获取到你的地理位置"
    }


    /**
     * Reads onlineOnly when the fetch lambda runs, e.g. true sends "onlineOnly" as 1.
     */
    private fun createPageParams(pageIndex: Int): HashMap<String, Any> = hashMapOf(
        "pageSize" to PAGE_SIZE,
        "pageNo" to pageIndex,
        "onlineOnly" to if (onlineOnly) 1 else 0
    )

    /**
     * LOADING is set at once on the caller's thread. Only an HttpResult.Success reaches
     * appendPage; any other result sets ERROR and leaves items and the published list untouched.
     */
    fun loadPage(pageIndex: Int, fetcher: suspend (Int) -> HttpResult<DatingListResponse>) {
        _loadingStatusLiveData.value = LoadState.LOADING
        viewModelScope.launch {
            when (val response = fetcher(pageIndex)) {
                is HttpResult.Success -> {
                    _loadingStatusLiveData.value = LoadState.FINISHED
                    appendPage(pageIndex, response.data)
                }
                else -> {
                    _loadingStatusLiveData.value = LoadState.ERROR
                }
            }
        }
    }

    private suspend fun fetchAllPage(pageIndex: Int) = requestDataDefault {
        ServiceHub.getAudioService().getIndexList(
            ServiceHub.buildJsonBody(createPageParams(pageIndex))
        )
    }

    private suspend fun fetchDefaultPage(pageIndex: Int) = requestDataDefault {
        ServiceHub.getAudioService().getNewIndexList(
            ServiceHub.buildJsonBody(createPageParams(pageIndex))
        )
    }

    private suspend fun fetchNovicePage(pageIndex: Int) = requestDataDefault {
        ServiceHub.getAudioService().getNewUserIndexList(
            ServiceHub.buildJsonBody(createPageParams(pageIndex))
        )
    }

    private suspend fun fetchNearbyPage(pageIndex: Int) = requestDataDefault {
        ServiceHub.getAudioService().getNearbyIndexList(
            ServiceHub.buildJsonBody(createPageParams(pageIndex))
        )
    }

    /**
     * Ignores the page index and the online filter, always asking for the first page of
     * SEARCH_PAGE_SIZE entries.
     */
    private suspend fun fetchSearchPage(searchId: String) = requestDataDefault {
        val pageParams = hashMapOf<String, Any>(
            "pageSize" to SEARCH_PAGE_SIZE,
            "pageNo" to FIRST_PAGE,
            "searchId" to searchId
        )
        ServiceHub.getAudioService().getIndexList(ServiceHub.buildJsonBody(pageParams))
    }


    fun loadByType(
        pageIndex: Int = FIRST_PAGE,
        isNovice: Boolean = false,
        searchUserId: String = "",
        onlineOnly: Boolean = false
    ) {
        this.onlineOnly = onlineOnly
        this.isNovice = isNovice
        when (type) {
            UserListType.TYPE_ALL.code -> {
                loadPage(pageIndex) { index -> fetchAllPage(index) }
            }
            UserListType.TYPE_NOVICE.code -> {
                // Picks the new-user endpoint when isNovice is true, otherwise getNewIndexList.
                loadPage(pageIndex) { index -> if (isNovice) fetchNovicePage(index) else fetchDefaultPage(index) }
            }
            UserListType.TYPE_NEARBY.code -> {
                // A null myInfo counts as not hidden, so the request goes ahead.
                val isHideLocation = userDatasource.myInfo.value?.hideLocation == true
                if (isHideLocation) {
                    _messageLiveData.value = "未获取到你的地理位置"
                    _itemsLiveData.value = listOf()
                    _loadingStatusLiveData.value = LoadState.FINISHED
                } else {
                    loadPage(pageIndex) { index -> fetchNearbyPage(index) }
                }
            }
            UserListType.TYPE_SEARCH.code -> {
                // Set before the request and kept whatever the request returns.
                _messageLiveData.value = "未搜索到该ID的用户信息"
                loadPage(pageIndex) { fetchSearchPage(searchUserId) }
            }
        }
    }


    private fun appendPage(pageIndex: Int, response: DatingListResponse) {
        if (pageIndex == FIRST_PAGE) {
            items.clear()
        }
        val mapped = response.list.map { model ->
            SocialNearbyModel(item = model)
        }
        items.addAll(mapped)
        // For example, page 3 of 3 returning 12 entries gives 12 < 20 and 3 >= 3, so the event
        // fires. A full last page of 20 does not fire it; the empty page after it does.
        if (mapped.isEmpty() || (mapped.size < PAGE_SIZE && pageIndex >= response.totalPages)) {
            showNoMoreData()
        }
        // Keep only the first entry for each user id
        val distinctById = items.distinctBy { model ->
            model.item.userId
        }
        // A fresh ArrayList means observers never hold the mutable items list itself.
        _itemsLiveData.value = ArrayList(distinctById)
    }


    /**
     * Loads the first page again with the last online filter. A search list is only cleared, since
     * its id is gone.
     */
    fun reload() {
        // Observers first receive null, then the reloaded page once it arrives.
        clearList()
        if (!isSearchType) {
            loadByType(FIRST_PAGE, isNovice = isNovice, onlineOnly = onlineOnly)
        }
    }

    fun clearList() {
        // Publishes null rather than an empty list, unlike showLocationUnavailable.
        _itemsLiveData.value = null
    }

    /**
     * true marks that no further page exists; showHasMoreData sends false.
     */
    fun showNoMoreData() {
        _loadMoreLiveData.value = OneShotEvent(true)
    }

    fun showHasMoreData() {
        _loadMoreLiveData.value = OneShotEvent(false)
    }


    companion object {
        private const val PAGE_SIZE = 20
        private const val SEARCH_PAGE_SIZE = 10
        private const val FIRST_PAGE = 1
    }
}
