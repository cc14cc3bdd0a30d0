package com.welvidor.natives.ivp.mainpage.fate.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.FateConversationListResponse
import com.welvidor.ivp.core.data.User
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.mainpage.fate.conversation.FateConversationActivity
import com.welvidor.rongim.message.IMFateMessage
import conversation.FateConversationItem
import conversation.FateConversationMapper
import app.core.ActivityRegistry
import app.core.Logger2
import dagger.hilt.android.lifecycle.HiltViewModel
import fate.FateEvent
import fate.FateInfoInMemoryDataSource
import fate.FateRemoteSource
import fate.FateRepository
import app.http.ResultHandler
import app.http.handleResultError
import app.http.requestDataDefault
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ivp.UserSession
import androidx.lifecycle.MutableLiveData

/**
 * Holds the fate conversation list and the send and receive limit state. Every list change goes
 * through submitConversations, so the published list is always unread-first.
 */
@HiltViewModel
class SearchFateViewModel @Inject constructor(
    private val fateInfoRepository: FateRepository,
    private val fateInfoUseCase: FateRemoteSource,
    private val fateInfoInMemoryDataSource: FateInfoInMemoryDataSource,
) : ViewModel() {
    private val _unreadCountLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val unreadCountLiveData: LiveData<Int>
        get() = this._unreadCountLiveData

    private val _conversationsLiveData =
        MutableLiveData<List<FateConversationItem>>()
    val conversationsLiveData: LiveData<List<FateConversationItem>>
        get() = this._conversationsLiveData

    private val _endReached = MutableLiveData<Boolean>()
    val endReachedLiveData: LiveData<Boolean>
        get() = this._endReached

    private val _messageSent = MutableLiveData<Boolean>()
    val messageSentLiveData: LiveData<Boolean>
        get() = this._messageSent

    private val _receiveTip = MutableLiveData<String>()
    val receiveTipLiveData: LiveData<String>
        get() = this._receiveTip

    private val _limitTip = MutableLiveData<String>()
    val limitTipLiveData: LiveData<String>
        get() = this._limitTip

    private val _limitReached = MutableLiveData<Boolean>()
    val limitReachedLiveData: LiveData<Boolean>
        get() = this._limitReached

    /**
     * 1-based page of the conversation list. loadNextPage advances it before requesting, and page
     * 1 replaces the list instead of appending to it.
     */
    private var pageNum = 1

    /**
     * Read once when the view model is created; incoming messages are filtered against this uid.
     */
    private val user: User = UserSession.getUser()

    /**
     * Both start separate coroutines, so the order in which they finish is not fixed.
     */
    init {
        loadFateInfo()
        checkInitialQuota()
    }

    fun loadNextPage() {
        pageNum += 1
        loadConversations()
    }

    /** Searches again: asks the server for a fate message and reloads the list from its first page. */
    fun resetSearch() {
        pageNum = 1
        checkReceiveCount()
        loadConversations()
    }

    /**
     * With showTip false every failure stays silent, including the limit codes. The initial quota
     * probe uses this.
     */
    fun checkReceiveCount(showTip: Boolean = true) {
        viewModelScope.launch {
            val result = requestDataDefault(ReceiveFateMessageRequest())
            if (result is HttpResult.Success) {
                // nothing to report on success
            } else if (result is HttpResult.Failure) {
                if (!showTip) return@launch
                when (result.code) {
                    100019 -> _receiveTip.setValue("目前暂未收到其他人的寻缘消息\n可重新设置你的接收筛选条件")
                    106003, 106004 -> if (hasRemainingQuota()) notifyLimitReached() else showReceiveLimitTip()
                    else -> handleResultError(result)
                }

            } else {
                if (!showTip) return@launch
                handleResultError(result)
            }
        }
    }

    private fun showSendLimitTip() {
        _limitTip.setValue("当日消息发送次数不足，开通寻缘卡接收次数立刻提升5倍！")
    }

    private fun showReceiveLimitTip() {
        _limitTip.setValue("当日消息接收次数不足，开通寻缘卡接收次数立刻提升5倍！")
    }

    private fun notifyLimitReached() {
        _limitReached.setValue(true)
    }

    /**
     * True only when the cached unread count is positive; an unset count counts as 0. When true, a
     * limit code raises limitReached instead of showing a tip.
     */
    private fun hasRemainingQuota(): Boolean {
        val currentUnread = _unreadCountLiveData.getValue() ?: 0
        return currentUnread > 0
    }

    /**
     * Probes the receive endpoint silently, and only when the repository reports no unread
     * messages.
     */
    private fun checkInitialQuota() {
        viewModelScope.launch {
            val unreadCount = fateInfoRepository.getTotalUnreadCount()
            if (unreadCount == 0) {
                checkReceiveCount(showTip = false)
            }
        }
    }

    fun sendFateMessage(
        text: String = "",
        imageUrl: String = "",
        videoUrl: String = "",
        videoTime: Int = 0,
    ) {
        viewModelScope.launch {
            val result = requestDataDefault(
                SendFateMessageRequest(
                    hashMapOf(
                        "text" to text,
                        "imgUrl" to imageUrl,
                        "videoUrl" to videoUrl,
                        "videoDuration" to videoTime,
                    ),
                ),
            )
            if (result is HttpResult.Success) {
                _messageSent.setValue(true)
            } else if (result is HttpResult.Failure) {
                // Same split as the receive limits: with unread messages waiting the limit flag is
                // raised, otherwise the send tip is shown.
                if (result.code == 106001 || result.code == 106002) {
                    // out of daily sends
                    if (hasRemainingQuota()) {
                        notifyLimitReached()
                    } else {
                        showSendLimitTip()
                    }
                    return@launch
                }
                handleResultError(result)
            } else {
                handleResultError(result)
            }
        }
    }

    fun onFateMessageReceived(fateMessage: IMFateMessage) {
        if (user.uid.toString() != fateMessage.toUserId) { // filter message not receive by current user.
            return
        }
        // Work on a copy so the list already published is never changed in place.
        val currentConversations = ArrayList(getConversationsFromLiveData())
        val currentUserIds = currentConversations.map { it.userId }
        // Matches by sender, so only the first conversation with that user is updated.
        val updateAtIndex = currentUserIds.indexOf(fateMessage.fromUserId)
        if (updateAtIndex < 0) {
            // new conversation
            val newConversation = FateConversationMapper.createConversation(fateMessage)
            Logger2.i("add conversation in position 0: $newConversation")
            // Index 0 survives the sort because the sort is stable: the item stays first among
            // items with the same unread state.
            currentConversations.add(0, newConversation)
        } else {
            val item = FateConversationMapper.mergeMessage(fateMessage, currentConversations[updateAtIndex])
            Logger2.i("update conversation in position $updateAtIndex: $item")
            currentConversations[updateAtIndex] = item
            Logger2.i("currentList[$updateAtIndex] after update: ${currentConversations[updateAtIndex]}")
        }
        submitConversations(currentConversations)

        // only when the conversation page is not in front
        if (ActivityRegistry.getInstance().currentActivity() !is FateConversationActivity) {
            viewModelScope.launch {
                fateInfoRepository.handleFateMessage(fateMessage)
            }
        }
    }

    /**
     * Matched by logId. Unread count is reset to 0, and lastAudioMsg is replaced only when the
     * event carries one. The list is resubmitted even when no item matches.
     */
    fun updateConversation(event: FateEvent) {
        val currentConversations = ArrayList(getConversationsFromLiveData())
        val currentLogIds = currentConversations.map { it.logId }
        val updateAtIndex = currentLogIds.indexOf(event.logId)
        if (updateAtIndex >= 0) {
            if (event.lastAudioMsg == null) {
                currentConversations[updateAtIndex] =
                    currentConversations[updateAtIndex].copy(unreadCount = 0)
            } else {
                currentConversations[updateAtIndex] =
                    currentConversations[updateAtIndex].copy(lastAudioMsg = event.lastAudioMsg, unreadCount = 0)
            }
        }
        submitConversations(currentConversations)
    }

    fun loadConversations() {
        viewModelScope.launch {
            val response = requestConversations(pageNum)
            // On failure the current list is resubmitted as it is.
            if (response !is HttpResult.Success) {
                submitConversations(getConversationsFromLiveData())
                return@launch
            }
            val currentConversations =
                ArrayList(getConversationsFromLiveData())
            if (pageNum == 1) {
                currentConversations.clear()
            }
            currentConversations.addAll(
                FateConversationMapper.mapConversations(
                    response.data.msgList,
                    fateInfoRepository,
                ),
            )
            submitConversations(currentConversations)
            // Exact match only: the end flag is raised when the page just loaded equals totalPage.
            if (response.data.totalPage == pageNum) {
                _endReached.setValue(true)
            }
        }
    }

    private suspend fun requestConversations(pageNo: Int = 1): HttpResult<FateConversationListResponse> {
        return requestDataDefault(
            FateConversationListRequest(
                hashMapOf(
                    "pageNum" to pageNo,
                    "pageSize" to 20,
                ),
            ),
        )
    }

    private fun submitConversations(currentConversations: List<FateConversationItem>) {
        // sortedWith is stable, so unread items move to the front and each group keeps its
        // incoming order. For example, unread counts [0, 2, 0, 5] become [2, 5, 0, 0].
        val newConversations = currentConversations.sortedWith(UnreadFirstComparator())
        _conversationsLiveData.setValue(newConversations)
    }

    private fun getConversationsFromLiveData(): List<FateConversationItem> {
        return _conversationsLiveData.getValue() ?: listOf()
    }

    fun refreshUnreadCount() {
        // A null count from the in-memory source is stored as 0.
        _unreadCountLiveData.setValue(fateInfoInMemoryDataSource.unreadCount() ?: 0)
    }

    fun loadFateInfo() {
        viewModelScope.launch {
            val fetchFateInfoResponse = fateInfoUseCase.fetchFate()
            ResultHandler.handleSuccess(fetchFateInfoResponse) {
                // Saved before the refresh because refreshUnreadCount reads the in-memory source.
                fateInfoInMemoryDataSource.save(it.data)
                refreshUnreadCount()
            }
        }
    }

    fun deleteConversation(conversationId: Int) {
        viewModelScope.launch {
            val response = requestDataDefault(
                DeleteConversationRequest(
                    hashMapOf(
                        "logId" to conversationId,
                    ),
                ),
            )
            // The local list and the repository change only after the server confirms the delete.
            if (response is HttpResult.Success) {
                // drop it from the shown list
                removeConversationLocally(conversationId)
                // and from the repository
                fateInfoRepository.deleteFate(conversationId)
            } else {
                handleResultError(response)
            }
        }
    }

    /**
     * Removes at most one item, the first with the given logId. The list is resubmitted even when
     * nothing matches.
     */
    private fun removeConversationLocally(conversationId: Int) {
        val currentConversation = ArrayList(getConversationsFromLiveData())
        val iterator = currentConversation.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().logId == conversationId) {
                iterator.remove()
                break
            }
        }
        submitConversations(currentConversation)
    }
}
