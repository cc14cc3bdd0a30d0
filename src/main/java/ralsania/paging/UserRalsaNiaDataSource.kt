/*
 * Serves one user's RalsaNia items page by page from the other-state-list endpoint, adding the
 * constructor's userId to every request. loadInitial asks for page 1 and offers key 2 as the next
 * key when more pages exist. Each loadAfter asks for the page named by its key and returns key+1
 * until totalPages is reached. Replies pass through ApiResultMapper to an inner observer, which
 * maps the list with RalsaNiaMapper. The observer also moves loadState from LOADING to DONE or
 * ERROR.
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

/**
 * userId is fixed for the source's lifetime, so a different user needs a new instance.
 */
class UserRalsaNiaDataSource(
    private val viewModelScope: CoroutineScope,
    private val networkService: ApiService,
    private val userId: Int,
) : PageKeyedDataSource<Int, RalsaNia>() {

    var loadState = MutableLiveData<LoadState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RalsaNia>
    ) {
        postLoadState(LoadState.LOADING)
        val requestParams = hashMapOf<String, Any>().apply {
            this["pageSize"] = params.requestedLoadSize
            this["pageNo"] = 1
            // userId goes into the first request and into every later one, so all pages come from
            // the same user's list.
            this["userId"] = userId
        }
        networkService.getOtherStateList(ServiceHub.buildJsonBody(requestParams))
            .map(ApiResultMapper())
            .subscribe(UserLoadInitialCallback(callback))
    }

    /**
     * Left empty because the initial result's previous key is null, so no earlier page is ever
     * requested.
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
            this["userId"] = userId
        }

        networkService.getOtherStateList(ServiceHub.buildJsonBody(requestParams))
            .map(ApiResultMapper())
            .subscribe(UserLoadAfterCallback(params, callback))
    }

    /**
     * Uses postValue: paging loads and the mapped replies run off the main thread.
     */
    private fun postLoadState(state: LoadState) {
        loadState.postValue(state)
    }

    private inner class UserLoadInitialCallback(
        private val callback: LoadInitialCallback<Int, RalsaNia>
    ) : BaseErrorObserver<StateListResponse>() {

        override fun onNext(response: StateListResponse) {
            postLoadState(LoadState.DONE)
            callback.onResult(
                RalsaNiaMapper.map(response.list),
                null,
                if (response.totalPages > 1) 2 else null
            )
        }

        override fun onError(e: Throwable) {
            // The default error handling runs inside the view model scope
            viewModelScope.launch {
                super.onError(e)
            }
            // ERROR is posted right after the launch, without waiting for the base handling in the
            // coroutine.
            postLoadState(LoadState.ERROR)
        }
    }

    private inner class UserLoadAfterCallback(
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
