/*
 * Pages through exchange and withdrawal records from the audio service, twenty per request, and
 * keeps them in a Compose snapshot list that the UI reads through visibleRecords. Page 1 loads on
 * construction and loadNextPage requests each later page. Loading stops once a requested page
 * number reaches the server's totalPage. A successful withdrawal cancel rebuilds the status of the
 * matching item with code 1.
 */
package com.welvidor.natives.ivp.income.record

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.ExchangeAndWithdrawRecordResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.data.income.IncomeModel
import app.income.inject.ExchangeRecordItem
import app.income.inject.ExchangeRecordMapper.buildStatus
import app.income.inject.ExchangeRecordMapper.toRecordItems
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.income.data.IncomeDataSource
import app.http.ServiceHub
import app.http.handleSuccessIfPresent
import app.http.requestDataDefault

@HiltViewModel
class ExchangeAndWithdrawRecordViewModel @Inject constructor(
    incomeDataSource: IncomeDataSource,
) : ViewModel() {
    val incomeModelState: State<IncomeModel> = incomeDataSource.incomeModelState()
    private val recordItems = mutableStateListOf<ExchangeRecordItem>()
    /**
     * 1-based number of the most recently requested page, advanced by loadNextPage before it calls
     * loadRecords.
     */
    private var currentPage = 1
    private var hasReachedEnd = false

    val visibleRecords: List<ExchangeRecordItem>
        get() = recordItems

    init {
        loadRecords(currentPage)
    }

    private fun loadRecords(page: Int) {
        // Once the end flag is set, further calls start no request at all.
        if (hasReachedEnd) return
        viewModelScope.launch {
            requestRecordPage(page).handleSuccessIfPresent {
                // With totalPage 3, loading page 3 sets the flag, and that page's items are still
                // appended below.
                if (page >= it.data.totalPage) {
                    hasReachedEnd = true
                }
                val items = toRecordItems(it.data.list)
                // An empty mapped page leaves the list untouched.
                if (items.isNotEmpty()) {
                    appendRecords(items)
                }
            }
        }
    }

    private suspend fun requestRecordPage(page: Int): HttpResult<ExchangeAndWithdrawRecordResponse> {
        val param = hashMapOf<String, Any>("pageNum" to page, "pageSize" to 20)
        return requestDataDefault {
            // The page number and page size go in a JSON body built from the map.
            ServiceHub.getAudioService().getWithdrawLog(ServiceHub.buildJsonBody(param))
        }
    }

    fun loadNextPage() {
        currentPage++
        loadRecords(currentPage)
    }

    private suspend fun requestWithdrawCancel(withdrawNo: String): HttpResult<Any> {
        val param = hashMapOf<String, Any>("withdrawNo" to withdrawNo)
        return requestDataDefault {
            // The withdrawNo is posted to the retryRemit endpoint, and only a successful result
            // updates the list.
            ServiceHub.getAudioService().retryRemit(ServiceHub.buildJsonBody(param))
        }
    }

    fun cancelWithdraw(withdrawNo: String) {
        viewModelScope.launch {
            requestWithdrawCancel(withdrawNo).handleSuccessIfPresent {
                markWithdrawCancelled(withdrawNo)
            }
        }
    }

    private fun markWithdrawCancelled(recordId: String) {
        // Items are matched on recordIdValue, and when no item matches, the list stays as it is.
        val index = recordItems.indexOfFirst { it.recordIdValue == recordId }
        if (index >= 0) {
            val item = recordItems[index]
            // Storing a new copy at the index, instead of changing the item in place, makes the
            // snapshot list notify its readers.
            recordItems[index] = item.copy(
                item.recordId, item.withdraw, item.amount, buildStatus(
                    item.status.value, item.withdraw,
                    1,
                ), item.time,
            )
        }
    }

    private fun appendRecords(items: List<ExchangeRecordItem>) {
        viewModelScope.launch { recordItems.addAll(items) }
    }
}
