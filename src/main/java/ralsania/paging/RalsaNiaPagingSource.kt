/*
 * Pages a follow list of RalsaNia items from the network, where each page is keyed by its page
 * number and numbering starts at 1. loadInitial asks for page 1 and loadAfter asks for params.key.
 * Each subscribes an observer that hands response.list, mapped through toSocialStates, to the
 * paging callback and works out the next key from response.totalPages. Both paths post LOADING
 * before the request, and the observer later posts DONE or ERROR, so loadState follows the latest
 * request. Paging backward is not done: the previous key is null and loadBefore does nothing.
 */
package ralsania.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import api.ApiService
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.state.LoadState
import com.welvidor.ivp.core.api.model.StateListResponse
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapper.ApiResultMapper
import java.util.HashMap

class RalsaNiaPagingSource(
    private val viewModelScope: CoroutineScope,
    private val networkService: ApiService
) : PageKeyedDataSource<Int, RalsaNia>() {

    /**
     * Shared by both load paths and both observers, and written only through updateState.
     */
    var loadState = MutableLiveData<LoadState>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, RalsaNia>
    ) {
        updateState(LoadState.LOADING)
        val map = HashMap<String, Any>()
        map["pageSize"] = params.requestedLoadSize
        // The key holds the page number that the previous observer computed, never an item offset.
        map["pageNo"] = params.key
        networkService.getStateFollowList(
            ServiceHub.buildJsonBody(map)
        ).compose(
            ApiResultMapper()
        ).subscribe(NextPageObserver(params, callback))
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, RalsaNia>
    ) {
        // Do nothing.
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RalsaNia>
    ) {
        updateState(LoadState.LOADING)
        val map = HashMap<String, Any>()
        map["pageSize"] = params.requestedLoadSize
        map["pageNo"] = 1
        networkService.getStateFollowList(
            ServiceHub.buildJsonBody(map)
        ).compose(
            ApiResultMapper()
        ).subscribe(InitialPageObserver(callback))
    }

    private fun updateState(state: LoadState) {
        // postValue: paging calls the loads off the main thread.
        loadState.postValue(state)
    }

    // [Page 2, ...]
    inner class NextPageObserver(
        private val params: LoadParams<Int>,
        private val callback: LoadCallback<Int, RalsaNia>
    ) : BaseErrorObserver<StateListResponse>() {
        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)
            // This only moves forward while pages remain: with key 3 and totalPages 5 the next key
            // is 4, and with key 5 and totalPages 5 it is null, so the list ends.
            val pageKey = if (response.totalPages > params.key) params.key + 1 else null
            callback.onResult(response.list.toSocialStates(), pageKey)
        }

        override fun onError(e: Throwable) {
            // The base error handling runs in a coroutine on viewModelScope, while ERROR is posted
            // at once without waiting for it; the callback gets no result for this load.
            viewModelScope.launch { super.onError(e) }
            updateState(LoadState.ERROR)
        }
    }

    // [Page 1]
    inner class InitialPageObserver(
        private val callback: LoadInitialCallback<Int, RalsaNia>
    ) : BaseErrorObserver<StateListResponse>() {
        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)
            // With totalPages 0 or 1 the key is null, so no loadAfter follows the first page.
            val pageKey = if (response.totalPages > 1) 2 else null
            callback.onResult(response.list.toSocialStates(), null, pageKey)
        }

        override fun onError(e: Throwable) {
            viewModelScope.launch { super.onError(e) }
            updateState(LoadState.ERROR)
        }
    }
}
