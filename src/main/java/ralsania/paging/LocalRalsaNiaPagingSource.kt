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

/**
 * The network call only starts the first load. Every page, the first included, is read from
 * LocalRalsaNiaCache.
 */
class LocalRalsaNiaPagingSource(
    private val viewModelScope: CoroutineScope,
    private val networkService: ApiService
) : PageKeyedDataSource<Int, RalsaNia>() {

    var loadState = MutableLiveData<LoadState>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, RalsaNia>
    ) {
        updateState(LoadState.LOADING)
        val cachedStates = LocalRalsaNiaCache.cachedStates()
        val pageSize = params.requestedLoadSize
        // The key is the start offset, and the end is clamped to the cache size. For key 20,
        // pageSize 10 and 25 cached items, this delivers subList(20, 25) with next key 25.
        if (cachedStates.size > params.key) {
            val end = if (cachedStates.size < (params.key + pageSize)) cachedStates.size
            else params.key + pageSize
            callback.onResult(
                cachedStates.subList(params.key, end), end
            )
        }
        // When the cache is exhausted, the callback is not called and the state still becomes
        // DONE.
        updateState(LoadState.DONE)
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
        val pageSize = params.requestedLoadSize
        map["pageSize"] = pageSize
        map["pageNo"] = 1
        networkService.getStateList(
            ServiceHub.buildJsonBody(map)
        ).compose(
            ApiResultMapper()
        ).subscribe(LocalPageObserver(callback, pageSize))
    }

    private fun updateState(state: LoadState) {
        loadState.postValue(state)
    }

    inner class LocalPageObserver(
        private val callback: LoadInitialCallback<Int, RalsaNia>,
        private val pageSize: Int
    ) : BaseErrorObserver<StateListResponse>() {
        override fun onNext(response: StateListResponse) {
            updateState(LoadState.DONE)
            // The response body is not read. The first page is clamped to the cache size, and the
            // next key is the offset after it.
            val cachedStates = LocalRalsaNiaCache.cachedStates()
            val end = minOf(cachedStates.size, pageSize)
            callback.onResult(cachedStates.subList(0, end), null, end)
        }

        override fun onError(e: Throwable) {
            viewModelScope.launch { super.onError(e) }
            updateState(LoadState.ERROR)
        }
    }
}
