/*
 * Serves a list of choosable videos in groups of PAGE_COUNT, while fetching them from the audio
 * service in pages of PAGE_SIZE. Fetched items pile up in _videoList. updateVideoList either
 * slices the next group out of that cache or, once the cache runs short, requests the next server
 * page and then slices. currentPage counts groups already shown and pageNo counts server pages
 * fetched, and both only grow. noMoreData stops further fetching once a page comes back short.
 */
package com.welvidor.natives.ivp.audio.choosevideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.ChooseVideoBean
import com.welvidor.ivp.core.api.model.ChooseVideoListResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.ToastUtil
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class ChooseVideoViewModel @Inject constructor() : ViewModel() {

    private var currentPage = 1
    private var pageNo = 1
    private var noMoreData = false

    private val _videoList = ArrayList<ChooseVideoBean>()
    private val _currentList = MutableLiveData<List<ChooseVideoBean>>()
    val currentList: LiveData<List<ChooseVideoBean>> = _currentList

    fun updateVideoList() {
        // With 20 cached items and currentPage 5, 20 >= 20 shows items 16 to 19; at currentPage 6,
        // 20 < 24 triggers a fetch instead.
        if (_videoList.size >= currentPage * PAGE_COUNT) {
            loadListData()
        } else {
            loadMoreData()
        }
    }

    private suspend fun loadVideoList(): HttpResult<ChooseVideoListResponse> {
        val data = hashMapOf<String, Any>("pageNo" to pageNo, "pageSize" to PAGE_SIZE)
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().getGirlList(ServiceHub.buildJsonBody(data))
            }
        }
    }

    private fun loadListData() {
        // The last page may hold fewer than PAGE_COUNT items
        val subList = _videoList.subList(
            (currentPage - 1) * PAGE_COUNT,
            (currentPage * PAGE_COUNT).coerceAtMost(_videoList.size)
        )
        _currentList.value = subList
        currentPage++
    }

    private fun loadMoreData() {
        if (noMoreData) {
            ToastUtil.showShortToast("没有更多了")
            return
        }
        viewModelScope.launch {
            val result = loadVideoList()
            if (result is HttpResult.Success) {
                val userList = result.data.userList
                // A page shorter than PAGE_SIZE, including an empty one, means the server has
                // nothing further, so later calls show a toast instead of requesting.
                if (userList.size < PAGE_SIZE) {
                    noMoreData = true
                }
                if (userList.isNotEmpty()) {
                    _videoList.addAll(userList)
                    loadListData()
                }
                // Advanced only on success, even when the page was empty, so a failed request
                // retries the same pageNo next time.
                pageNo++
            } else {
                handleResultError(result)
            }
        }
    }

    companion object {

        const val PAGE_SIZE = 20
        const val PAGE_COUNT = 4
    }
}
