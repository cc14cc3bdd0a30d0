/*
 * A forward-only PageKeyedDataSource for the nearby state list, which skips the network entirely
 * when the user's in-memory info has hideLocation set. Each load posts LOADING to loadState and
 * sends a JSON body with a fixed page size of 10 and a 1-based page number to nearbyStateList. The
 * response goes to an inner observer, which posts DONE or ERROR through the shared loadState and
 * hands converted items and the next key to the paging callback.
 */
package ralsania.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import api.ApiService
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.params.RequestParams
import app.state.LoadState
import com.welvidor.ivp.core.api.model.StateListResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationAwareRalsaNiaPageSource(
    private val viewModelScope: CoroutineScope,
    private val networkService: ApiService,
    private val userInMemoryDatasource: UserInMemoryDatasource,
) : PageKeyedDataSource<Int, RalsaNia>() {

    /**
     * The UI observes this; postValue lets the observers update it from whatever thread the
     * response arrives on.
     */
    var loadState: MutableLiveData<LoadState> = MutableLiveData()

    /**
     * The key is the nextKey given by the previous result, and the page size is always PAGE_SIZE,
     * not params.requestedLoadSize.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
        updateState(LoadState.LOADING)

        val requestBody = hashMapOf<String, Any>(
            "pageSize" to PAGE_SIZE,
            "pageNo" to params.key
        )

        networkService.nearbyStateList(RequestParams.jsonBody(requestBody))
            .map(ApiResultMapper())
            .subscribe(LocationAwarePageLoadObserver(params, callback))
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RalsaNia>,
    ) {
        // A null myInfo counts as not hidden, so the list loads.
        val hideLocation = userInMemoryDatasource.myInfo.value?.hideLocation ?: false
        if (hideLocation) {
            // Null keys end paging, so loadAfter is never called; loadState stays unchanged in
            // this branch.
            callback.onResult(emptyList(), null, null)
        } else {
            updateState(LoadState.LOADING)

            val requestBody = hashMapOf<String, Any>(
                "pageSize" to PAGE_SIZE,
                "pageNo" to 1
            )

            networkService.nearbyStateList(RequestParams.jsonBody(requestBody))
                .map(ApiResultMapper())
                .subscribe(LocationAwareInitialLoadObserver(callback))
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
        // no-op
    }

    private fun updateState(state: LoadState) {
        loadState.postValue(state)
    }

    inner class LocationAwarePageLoadObserver(
        private val params: LoadParams<Int>,
        private val callback: LoadCallback<Int, RalsaNia>,
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)

            // Same 1-based page keys: totalPages 2 with key 2 gives null. Unlike
            // RalsaNiaPageSource, items are not filtered by authStatus.
            val nextKey = if (response.totalPages > params.key) params.key + 1 else null
            callback.onResult(response.list.convert(), nextKey)
        }

        override fun onError(e: Throwable) {
            // super.onError runs inside a coroutine, so ERROR is posted without waiting for it to
            // finish.
            viewModelScope.launch {
                super.onError(e)
            }

            updateState(LoadState.ERROR)
        }
    }

    inner class LocationAwareInitialLoadObserver(
        private val callback: LoadInitialCallback<Int, RalsaNia>,
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)

            // The initial load fetched page 1, so totalPages 1 gives null and stops paging, while
            // 3 gives key 2; the previous key is null because loadBefore does nothing.
            val nextKey = if (response.totalPages > 1) 2 else null
            callback.onResult(response.list.convert(), null, nextKey)
        }

        override fun onError(e: Throwable) {
            viewModelScope.launch {
                super.onError(e)
            }

            updateState(LoadState.ERROR)
        }
    }

    companion object {
        /**
         * This one size serves both the initial and the later requests, keeping page numbers
         * aligned with the server's pages.
         */
        const val PAGE_SIZE = 10
    }

}
