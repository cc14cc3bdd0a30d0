/*
 * Serves a paged list of RalsaNia items for one list mode, plus banners and the results of
 * per-item actions. The mode is read once from SavedStateHandle under "state_list" and defaults to
 * "NORMAL". That mode picks which of the paging factory's state holders drives stateLiveData and
 * refresh; any unlisted mode uses the fallback holder. pagedSocialStates is built from that same
 * factory in pages of 20. The action methods call the audio service and, on success, write the
 * item id into normalCount or nearbyCount. Banners load in viewModelScope, either when called
 * directly or from refresh in NORMAL mode.
 */
package com.welvidor.natives.ivp.ralsania

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import api.ApiService
import app.auth.AuthController
import app.config.HttpConstants
import app.error.BaseErrorObserver
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import mapper.ApiResultMapper
import app.state.LoadState
import app.user.ReportService
import com.welvidor.ivp.core.api.model.RalsaNiaBannerBean
import com.welvidor.ivp.core.api.model.RalsaNiaBannerResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.ralsania.data.RalsaNia
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import ralsania.paging.RalsaNiaPagingSourceFactory

class RalsaNiaViewModel @AssistedInject constructor(
    @Assisted val savedStateHandle: SavedStateHandle,
    private val reportUseCase: ReportService,
    private val authController: AuthController,
    private val userInMemoryDatasource: UserInMemoryDatasource,
) : ViewModel() {

    /**
     * Since this is a val, the mode is fixed for the ViewModel's life, so the factory and every
     * when-branch below always agree on it.
     */
    private val stateList: String = savedStateHandle["state_list"] ?: "NORMAL"

    /**
     * Nullable, and handed to the paging factory unchanged.
     */
    private val stateItem: RalsaNia? = savedStateHandle["state_item"]

    private val userId: Int? = savedStateHandle["userId"]

    private val apiService: ApiService = ServiceHub.getAudioService()

    /**
     * Created once, so refresh and stateLiveData work on the same state holders that feed
     * pagedSocialStates.
     */
    private val pagingSourceFactory = RalsaNiaPagingSourceFactory(
        viewModelScope,
        apiService,
        stateList,
        stateItem,
        userId,
        userInMemoryDatasource,
    )

    /**
     * Starts at -1, meaning no action has succeeded yet; after that it holds the id from the last
     * successful sendNormalAction.
     */
    private val _normalCount = MutableLiveData(-1)
    val normalCount: LiveData<Int> = _normalCount
    private val _nearbyCount = MutableLiveData(-1)
    val nearbyCount: LiveData<Int> = _nearbyCount

    /**
     * The initial load hint equals the page size, so the first load asks for 20 items, like later
     * pages. With placeholders off, the list grows only by loaded items.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(PAGE_SIZE)
        .setEnablePlaceholders(false)
        .build()

    var pagedSocialStates: LiveData<PagedList<RalsaNia>> =
        LivePagedListBuilder(pagingSourceFactory, config).build()

    private val _banners = MutableLiveData<List<RalsaNiaBannerBean>>()
    val banners: LiveData<List<RalsaNiaBannerBean>> = _banners

    /**
     * This is a getter, so each read builds a new switchMap LiveData. switchMap follows the
     * holder's current source, so after an invalidate the state comes from the new source.
     */
    val stateLiveData: LiveData<LoadState>
        get() = when (stateList) {
            "NEARBY" -> pagingSourceFactory.nearbyState().switchMap {
                it.state
            }

            "NORMAL" -> pagingSourceFactory.normalState().switchMap {
                it.state
            }

            "MINE" -> pagingSourceFactory.mineState().switchMap {
                it.state
            }

            "USER" -> pagingSourceFactory.userState().switchMap {
                it.state
            }

            "DETAIL" -> pagingSourceFactory.detailState().switchMap {
                it.state
            }

            "FOLLOW" -> pagingSourceFactory.followState().switchMap {
                it.state
            }

            else -> pagingSourceFactory.fallbackState().switchMap { it.state }
        }

    fun refresh() {
        when (stateList) {
            "NORMAL" -> {
                // Invalidating makes the pager create a new source and reload from the start. If
                // no source exists yet, value is null and nothing reloads.
                pagingSourceFactory.normalState().value?.invalidate()
                // This is the only mode whose refresh can reload banners.
                if (needsRefresh()) {
                    loadBanners()
                }
            }

            "NEARBY" -> {
                pagingSourceFactory.nearbyState().value?.invalidate()
            }

            "MINE" -> {
                pagingSourceFactory.mineState().value?.invalidate()
            }

            "DETAIL" -> {
                pagingSourceFactory.detailState().value?.invalidate()
            }

            "USER" -> {
                pagingSourceFactory.userState().value?.invalidate()
            }

            "FOLLOW" -> {
                pagingSourceFactory.followState().value?.invalidate()
            }

            else -> {
                pagingSourceFactory.fallbackState().value?.invalidate()
            }
        }
    }

    /**
     * The body is a JSON map holding only the id. Errors go to BaseErrorObserver and leave
     * nearbyCount unchanged.
     */
    fun sendNearbyAction(id: Int) {
        ServiceHub.getAudioService().deleteState(
            ServiceHub.buildJsonBody(
                hashMapOf(
                    "id" to id,
                ),
            ),
        ).compose(ApiResultMapper()).subscribe(
            object : BaseErrorObserver<Any>() {
                override fun onNext(response: Any) {
                    // Setting the same id twice still notifies observers, because MutableLiveData
                    // emits on every set.
                    _nearbyCount.value = id
                }
            },
        )
    }

    fun sendNormalAction(id: Int) {
        ServiceHub.getAudioService().likeState(
            ServiceHub.buildJsonBody(
                hashMapOf(
                    "id" to id,
                ),
            ),
        ).compose(ApiResultMapper()).subscribe(
            object : BaseErrorObserver<Any>() {
                override fun onNext(response: Any) {
                    _normalCount.value = id
                }
            },
        )
    }

    /**
     * Delegates directly to ReportService.cancelReport with the given id.
     */
    fun reportUser(id: Int) {
        reportUseCase.cancelReport(id)
    }

    private fun needsRefresh(): Boolean {
        // For example, in NORMAL mode with auth passed and any other version, this returns false
        // and banners are not reloaded.
        return stateList == "NORMAL" && (HttpConstants.version == 1182 || !authController.isAuthPassed())
    }

    fun loadBanners() {
        viewModelScope.launch {
            val result = fetchBanners()
            // _banners changes only on success, so a failed request keeps the previous list.
            ResultHandler.handleSuccess(result) {
                _banners.value = it.data.list
            }
        }
    }

    private suspend fun fetchBanners(): HttpResult<RalsaNiaBannerResponse> {
        return requestDataDefault {
            // The request body is built from an empty map.
            ServiceHub.getAudioService().getStateBannerList(ServiceHub.buildRequestBody(hashMapOf()))
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Dagger supplies only the SavedStateHandle through this factory; the other constructor
     * arguments are injected.
     */
    @AssistedFactory
    interface RalsaNiaViewModelFactory {
        fun create(savedStateHandle: SavedStateHandle): RalsaNiaViewModel
    }
}
