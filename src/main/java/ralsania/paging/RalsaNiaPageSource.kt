/*
 * A forward-only PageKeyedDataSource for the user's own state list, fetched through myStateList
 * with 1-based page numbers. Each load posts LOADING, sends the paging library's requestedLoadSize
 * as the page size and subscribes an inner observer. The observer posts DONE or ERROR and keeps
 * only items whose authStatus is 0 or 1 before converting them for the callback.
 */
package ralsania.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import api.ApiService
import app.core.Logger2
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.params.RequestParams
import app.state.LoadState
import com.welvidor.ivp.core.api.model.StateListResponse
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RalsaNiaPageSource(
    private val viewModelScope: CoroutineScope,
    private val networkService: ApiService,
) : PageKeyedDataSource<Int, RalsaNia>() {

    var loadState: MutableLiveData<LoadState> = MutableLiveData()

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
        updateState(LoadState.LOADING)

        // The page size comes from params, so it follows the paging config rather than a constant.
        val requestBody = hashMapOf<String, Any>(
            "pageSize" to params.requestedLoadSize,
            "pageNo" to params.key
        )

        // Each after-load logs its size and key.
        Logger2.i(
            """
            size: ${params.requestedLoadSize}, key: ${params.key}
        """.trimIndent()
        )

        networkService.myStateList(RequestParams.jsonBody(requestBody))
            .map(ApiResultMapper())
            .subscribe(RalsaNiaPageLoadObserver(params, callback))
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RalsaNia>,
    ) {
        updateState(LoadState.LOADING)

        val requestBody = hashMapOf<String, Any>(
            "pageSize" to params.requestedLoadSize,
            "pageNo" to 1
        )

        networkService.myStateList(RequestParams.jsonBody(requestBody))
            .map(ApiResultMapper())
            .subscribe(RalsaNiaInitialLoadObserver(callback))
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
        // no-op
    }

    private fun updateState(state: LoadState) {
        loadState.postValue(state)
    }

    inner class RalsaNiaPageLoadObserver(
        private val params: LoadParams<Int>,
        private val callback: LoadCallback<Int, RalsaNia>,
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)

            // With key 3 and totalPages 5 the next key is 4; with key 5 it is null.
            val nextKey = if (response.totalPages > params.key) params.key + 1 else null
            // Filtering happens after nextKey is computed, so a page may deliver fewer items, even
            // none, while paging still continues based on totalPages.
            val list = response.list.filter { it.authStatus == 0 || it.authStatus == 1 }
            callback.onResult(list.convert(), nextKey)
        }

        override fun onError(e: Throwable) {
            // The shared error handling runs in viewModelScope, and ERROR is posted immediately
            // after launching it.
            viewModelScope.launch {
                super.onError(e)
            }

            updateState(LoadState.ERROR)
        }
    }

    inner class RalsaNiaInitialLoadObserver(
        private val callback: LoadInitialCallback<Int, RalsaNia>,
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)

            // Page 1 was requested, so page 2 exists only when totalPages exceeds 1.
            val nextKey = if (response.totalPages > 1) 2 else null
            // The same authStatus filter applies here as in later pages, so the first page can
            // also come back shorter than requested.
            val list = response.list.filter { it.authStatus == 0 || it.authStatus == 1 }
            callback.onResult(list.convert(), null, nextKey)
        }

        override fun onError(e: Throwable) {
            viewModelScope.launch {
                super.onError(e)
            }

            updateState(LoadState.ERROR)
        }
    }

}
