/*
 * Serves RalsaNia items page by page from the state-list endpoint to the Android paging library.
 * loadInitial asks for page 1 and reports key 2 as the next key when more pages exist. Each
 * loadAfter asks for the page named by its key and returns key+1 until totalPages is reached.
 * Every reply passes through ApiResultMapper to an inner observer, which converts the list with
 * RalsaNiaMapper and hands it to the paging callback. Progress is published on loadState as
 * LOADING before each request and DONE or ERROR when it ends.
 */
package ralsania.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import api.ApiService
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.StateListResponse
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.state.LoadState
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RalsaNiaDataSource(
    private val viewModelScope: CoroutineScope,
    private val networkService: ApiService,
) : PageKeyedDataSource<Int, RalsaNia>() {

    var loadState = MutableLiveData<LoadState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RalsaNia>
    ) {
        postLoadState(LoadState.LOADING)
        // Pages are numbered from 1, so the first load always asks for page 1, whatever size was
        // requested.
        val requestParams = hashMapOf<String, Any>().apply {
            this["pageSize"] = params.requestedLoadSize
            this["pageNo"] = 1
        }
        networkService.getStateList(ServiceHub.buildJsonBody(requestParams))
            .map(ApiResultMapper())
            .subscribe(InitialLoadCallback(callback))
    }

    /**
     * Left empty because loadInitial passes null as the previous key, so the paging library has no
     * earlier page to ask for.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, RalsaNia>
    ) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
        postLoadState(LoadState.LOADING)

        val requestParams = hashMapOf<String, Any>().apply {
            this["pageSize"] = params.requestedLoadSize
            this["pageNo"] = params.key
        }

        networkService.getStateList(ServiceHub.buildJsonBody(requestParams))
            .map(ApiResultMapper())
            .subscribe(LoadAfterCallback(params, callback))
    }

    /**
     * Uses postValue: paging loads and the mapped replies run off the main thread.
     */
    private fun postLoadState(state: LoadState) {
        loadState.postValue(state)
    }

    private inner class InitialLoadCallback(
        private val callback: LoadInitialCallback<Int, RalsaNia>
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            postLoadState(LoadState.DONE)
            callback.onResult(
                RalsaNiaMapper.map(response.list),
                null,
                if (response.totalPages > 1) 2 else null,
            )
        }

        override fun onError(e: Throwable) {
            // The default error handling runs inside the view model scope
            viewModelScope.launch {
                super.onError(e)
            }
            // The launch is not awaited, so ERROR may be posted before the base handling has
            // finished.
            postLoadState(LoadState.ERROR)
        }
    }

    private inner class LoadAfterCallback(
        private val params: LoadParams<Int>,
        private val callback: LoadCallback<Int, RalsaNia>
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            postLoadState(LoadState.DONE)
            callback.onResult(
                RalsaNiaMapper.map(response.list),
                if (response.totalPages > params.key) params.key + 1 else null
            )
        }

        override fun onError(e: Throwable) {
            viewModelScope.launch {
                super.onError(e)
            }
            postLoadState(LoadState.ERROR)
        }
    }
}
