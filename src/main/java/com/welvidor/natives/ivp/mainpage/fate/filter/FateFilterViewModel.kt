/*
 * Holds the state of the fate filter screen: the current seek condition, whether any remaining
 * days exist, and a flag raised once a filter is saved. loadFateInfo reuses the response cached in
 * FateInfoInMemoryDataSource when there is one. Otherwise it calls fetchFateInfo, which stores a
 * successful response in that cache before publishing it. applyFilter posts new filter values to
 * the server and copies them into the cache only when the request succeeds.
 */
package com.welvidor.natives.ivp.mainpage.fate.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.requestDataDefault
import com.welvidor.ivp.core.api.model.FateResponse
import com.welvidor.ivp.core.api.model.SeekCondition
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import fate.FateInfoInMemoryDataSource
import fate.FateRemoteSource
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FateFilterViewModel @Inject constructor(
    private val fateInfoUseCase: FateRemoteSource,
    private val fateInfoInMemoryDataSource: FateInfoInMemoryDataSource,
) : ViewModel() {
    private val mutableSeekCondition: MutableLiveData<SeekCondition> = MutableLiveData()
    val seekCondition: LiveData<SeekCondition> = mutableSeekCondition

    private val mutableHasRemainDays: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasRemainDays: LiveData<Boolean> = mutableHasRemainDays

    /**
     * Starts with no value, so observers receive nothing until a filter has been applied.
     */
    private val mutableFilterApplied: MutableLiveData<Boolean> = MutableLiveData()
    val filterApplied: LiveData<Boolean> = mutableFilterApplied

    fun loadFateInfo() {
        if (fateInfoInMemoryDataSource.fateInfo == null) {
            fetchFateInfo()
        } else {
            applyResponse(fateInfoInMemoryDataSource.fateInfo!!)
        }
    }

    private fun applyResponse(response: FateResponse) {
        // A remainDayNum of 0 or less gives false, while 3 gives true.
        mutableHasRemainDays.value = response.remainDayNum > 0
        mutableSeekCondition.value = response.seekCondition
    }

    /**
     * The result is returned as is, and callers decide by checking for HttpResult.Success.
     */
    private suspend fun requestFateFilter(ageRangeStart: Int, ageRangeEnd: Int, location: String): HttpResult<*> {
        val map = hashMapOf<String, Any>(
            "minAge" to ageRangeStart,
            "maxAge" to ageRangeEnd,
            "address" to location,
        )
        return requestDataDefault { ServiceHub.getAudioService().setupFateSeek(ServiceHub.buildJsonBody(map)) }
    }

    /**
     * Sends the filter first and, only if the request succeeds, mirrors the same values into the
     * in-memory cache and then raises filterApplied.
     */
    fun applyFilter(ageRangeStart: Int, ageRangeEnd: Int, location: String) {
        // Runs in viewModelScope, so the request is cancelled with the ViewModel and filterApplied
        // is then never set.
        viewModelScope.launch {
            if (requestFateFilter(ageRangeStart, ageRangeEnd, location) is HttpResult.Success) {
                fateInfoInMemoryDataSource.updateFilter(ageRangeStart, ageRangeEnd, location)

                // This is the only place the flag is set, and it is never reset, so LiveData
                // replays true to any observer that subscribes later.
                mutableFilterApplied.value = true
            }
        }
    }

    fun fetchFateInfo() {
        viewModelScope.launch {
            // A failed fetch leaves the cache untouched, so a later loadFateInfo goes back to the
            // network.
            when (val result = fateInfoUseCase.fetchFate()) {
                is HttpResult.Success -> {
                    fateInfoInMemoryDataSource.fateInfo = result.data
                    applyResponse(result.data)
                }
                else -> {
                    mutableHasRemainDays.value = false
                    // Fall back to an empty address and the default age range
                    mutableSeekCondition.value = SeekCondition("", 50, 18)
                }
            }
        }
    }
}
