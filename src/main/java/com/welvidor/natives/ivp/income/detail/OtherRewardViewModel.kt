/*
 * Loads one of three paginated reward lists and publishes each page as a LoadResult through state.
 * The saved position picks both the endpoint and the label given to RewardItemMapper. loadRewards
 * fetches the current page, while loadNextPage advances page first and is skipped while the
 * loading flag is set. rewards keeps every mapped item so far and is used only to judge the last
 * page.
 */
package com.welvidor.natives.ivp.income.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.OtherRewardResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.ServiceHub
import app.http.requestDataDefault
import javax.inject.Inject
import kotlinx.coroutines.launch
import reward.ui.RewardItem
import reward.ui.RewardItemMapper
import app.core.LoadResult

@HiltViewModel
class OtherRewardViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // 0: text chat, 1: audio/video call, anything else: invite rewards
    private val position: Any = requireNotNull(savedStateHandle.get<Any>("position"))

    private val _state = MutableLiveData<LoadResult<RewardItem>>(LoadResult.Loading)
    val state: LiveData<LoadResult<RewardItem>> = _state

    private val rewards = arrayListOf<RewardItem>()

    private var page = 1
    private var loading = false

    fun loadNextPage() {
        // One page at a time. The page advances before the request and steps back on Error, so
        // the next loadNextPage() asks for that same page again.
        if (loading) return
        page += 1
        loadRewards()
    }

    /**
     * Page size is fixed at 20, so 45 rows span pages 1 to 3.
     */
    private fun buildPageParams(pageNo: Int): HashMap<String, Any> = hashMapOf("pageSize" to 20, "pageNum" to pageNo)

    fun loadRewards() {
        // Nothing checks the flag here, so a direct call during a request can start another one.
        loading = true
        viewModelScope.launch {
            val result = when (position) {
                0 -> fetchRewardsRetry(page)
                1 -> fetchRewards(page)
                else -> fetchRewardsAlt(page)
            }

            val transactionTypeText = when (position) {
                0 -> "文字聊天"
                1 -> "音视频通话"
                else -> "已领取邀请奖励"
            }
            _state.value = when (result) {
                is HttpResult.Success -> {
                    val list = result.data.list
                    // Empty is reported only for an empty first page; an empty later page still
                    // gives Success with no items.
                    if (page == 1 && list.isEmpty()) {
                        LoadResult.Empty
                    } else {
                        rewards.addAll(list.map { RewardItemMapper.map(it, transactionTypeText) })
                        // data holds only this page's items, so observers append them; isLastPage
                        // uses the running total, e.g. after page 3 of 45 rows, 20+20+5 = 45
                        // reaches totalRows.
                        LoadResult.Success(
                            data = list.map { RewardItemMapper.map(it, transactionTypeText) },
                            isLastPage = rewards.size >= result.data.totalRows ||
                                page >= result.data.totalPage,
                        )
                    }
                }

                else -> {
                    // Page 1 is never decremented, so a failed first load retries page 1.
                    if (page > 1) page -= 1
                    LoadResult.Error
                }
            }
            loading = false
        }
    }

    private suspend fun fetchRewardsAlt(
        page: Int,
    ): HttpResult<OtherRewardResponse> {
        // Each fetch posts the same page parameters as a JSON body and differs only in the service
        // call.
        return requestDataDefault {
            ServiceHub.getAudioService().getInviteIncome(
                ServiceHub.buildJsonBody(buildPageParams(page)),
            )
        }
    }

    private suspend fun fetchRewardsRetry(
        page: Int = 1,
    ): HttpResult<OtherRewardResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getLetterIncome(
                ServiceHub.buildJsonBody(buildPageParams(page)),
            )
        }
    }

    private suspend fun fetchRewards(
        page: Int = 1,
    ): HttpResult<OtherRewardResponse> {
        return requestDataDefault {
            ServiceHub.getAudioService().getVoiceIncome(
                ServiceHub.buildJsonBody(buildPageParams(page)),
            )
        }
    }
}
