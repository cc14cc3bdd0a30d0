/*
 * Chooses, by the exact stateList string, which data source each create call builds. It wraps that
 * source with its loadState in a RalsaNiaSource and posts the wrapper to the LiveData of its kind.
 * Observers of followState, for example, get a new wrapper each time paging calls create again
 * after an invalidation. SingleRalsaNiaDataSource serves the detail kind from the item passed in,
 * without any network call.
 */
package ralsania.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import api.ApiService
import app.state.LoadState
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import kotlinx.coroutines.CoroutineScope

/**
 * A created data source with its load state; invalidate reloads the list from the start.
 */
class RalsaNiaSource(
    val dataSource: DataSource<Int, RalsaNia>,
    val state: LiveData<LoadState>,
) {
    /**
     * Invalidating makes paging call the factory's create again, which posts a fresh
     * RalsaNiaSource.
     */
    fun invalidate() = dataSource.invalidate()
}

/**
 * Creates the data source of one list kind (stateList: NORMAL, FOLLOW, NEARBY, MINE, USER,
 * DETAIL; anything else pages through LocalRalsaNiaCache) and publishes each new source, so a
 * list that was invalidated is followed to its next source.
 */
class RalsaNiaPagingSourceFactory(
    private val scope: CoroutineScope,
    private val apiService: ApiService,
    private val stateList: String,
    private val stateItem: RalsaNia?,
    private val userId: Int?,
    private val userInMemoryDatasource: UserInMemoryDatasource,
) : DataSource.Factory<Int, RalsaNia>() {

    /**
     * There is one holder per kind, but a factory posts only to the one that matches its
     * stateList; the others stay empty.
     */
    private val normal = MutableLiveData<RalsaNiaSource>()
    private val follow = MutableLiveData<RalsaNiaSource>()
    private val nearby = MutableLiveData<RalsaNiaSource>()
    private val mine = MutableLiveData<RalsaNiaSource>()
    private val user = MutableLiveData<RalsaNiaSource>()
    private val detail = MutableLiveData<RalsaNiaSource>()
    private val fallback = MutableLiveData<RalsaNiaSource>()

    fun normalState(): LiveData<RalsaNiaSource> = normal
    fun followState(): LiveData<RalsaNiaSource> = follow
    fun nearbyState(): LiveData<RalsaNiaSource> = nearby
    fun mineState(): LiveData<RalsaNiaSource> = mine
    fun userState(): LiveData<RalsaNiaSource> = user
    fun detailState(): LiveData<RalsaNiaSource> = detail
    fun fallbackState(): LiveData<RalsaNiaSource> = fallback

    override fun create(): DataSource<Int, RalsaNia> {
        // Each branch yields ((source, wrapper), holder), and destructuring puts the inner pair in
        // source and the LiveData in holder. Matching is case-sensitive, so "follow" falls to the
        // cache-backed fallback. A USER list without a userId asks for user 0.
        val (source, holder) = when (stateList) {
            "NORMAL" -> RalsaNiaDataSource(scope, apiService).let { it to RalsaNiaSource(it, it.loadState) } to normal
            "FOLLOW" -> RalsaNiaPagingSource(scope, apiService).let { it to RalsaNiaSource(it, it.loadState) } to follow
            "NEARBY" -> LocationAwareRalsaNiaPageSource(scope, apiService, userInMemoryDatasource)
                .let { it to RalsaNiaSource(it, it.loadState) } to nearby
            "MINE" -> RalsaNiaPageSource(scope, apiService).let { it to RalsaNiaSource(it, it.loadState) } to mine
            "USER" -> UserRalsaNiaDataSource(scope, apiService, userId ?: 0)
                .let { it to RalsaNiaSource(it, it.loadState) } to user
            "DETAIL" -> SingleRalsaNiaDataSource(stateItem).let { it to RalsaNiaSource(it, it.loadState) } to detail
            else -> LocalRalsaNiaPagingSource(scope, apiService).let { it to RalsaNiaSource(it, it.loadState) } to fallback
        }
        // Paging creates sources off the main thread.
        holder.postValue(source.second)
        // The raw data source goes to paging; only observers of the holder see the wrapper.
        return source.first
    }
}

/** The one state a detail screen shows: a single page holding it, or nothing without it. */
class SingleRalsaNiaDataSource(private val item: RalsaNia?) : PageKeyedDataSource<Int, RalsaNia>() {

    val loadState = MutableLiveData<LoadState>()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RalsaNia>) {
        // listOfNotNull turns a missing item into an empty page; null previous and next keys make
        // this page the only one.
        callback.onResult(listOfNotNull(item), null, null)
        loadState.postValue(LoadState.DONE)
    }

    /**
     * Paging asks for no neighbours because loadInitial gave no keys, so these stay empty.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RalsaNia>) {
    }
}
