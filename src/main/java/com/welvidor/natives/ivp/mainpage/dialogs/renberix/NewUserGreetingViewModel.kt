/*
 * Runs a dialog that greets new users in pages of six. loadNewUsers fetches the whole list once
 * into newUsers, then checkPage either shows the current page or dismisses the dialog. Each page
 * is shown as preselected GreetingModels, along with the number of users left after it. Each
 * successful sendGreetings posts the selected ids, increments page and runs checkPage again.
 * Because page only moves forward after a success, it always equals one plus the number of pages
 * sent.
 */
package com.welvidor.natives.ivp.mainpage.dialogs.renberix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.GreetingItem
import com.welvidor.ivp.core.api.model.GreetingModel
import com.welvidor.ivp.core.api.model.NewUserGreetingListResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.event.RefreshConversationListEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class NewUserGreetingViewModel @Inject constructor() : ViewModel() {
    companion object {
        /**
         * Only a full page is ever shown: with 14 users, pages 1 and 2 appear, but page 3 would
         * need 18 users, so the dialog is dismissed instead.
         */
        const val PAGE_SIZE = 6
    }

    // 所有首次私聊主播列表：用于分⻚保存处理
    private val newUsers: MutableList<GreetingItem> = mutableListOf()

    // 本次会话中已加载⻚面（初始为第一⻚）
    private var page: Int = 1

    private val _greetings = MutableLiveData<List<GreetingModel>>()
    val greetings = _greetings as LiveData<List<GreetingModel>>

    // 当前页之后剩余的用户数量
    private val _selectedCount = MutableLiveData<Int>()
    val selectedCount = _selectedCount as LiveData<Int>

    private val _pageError = MutableLiveData<OneShotEvent<Boolean>>()
    val pageErrorEvent = _pageError as LiveData<OneShotEvent<Boolean>>

    private val _dismiss = MutableLiveData<OneShotEvent<Boolean>>()
    val dismissEvent = _dismiss as LiveData<OneShotEvent<Boolean>>

    fun sendGreetings(users: List<GreetingModel>) {
        viewModelScope.launch {
            val ids = withContext(Dispatchers.Default) {
                // Only ticked models give ids, so if nothing is ticked the request is still sent
                // with an empty list.
                users.filter { it.selected }.map { it.user.userId.toString() }
            }
            when (val result = requestGreeting(ids)) {
                is HttpResult.Success -> {
                    // 发送“私聊”成功：准备下⼀⻚数据并重置剩余计数
                    page++
                    checkPage()
                }

                else -> {
                    // If sending fails, page stays the same and greetings is not updated, so the
                    // same page stays on screen.
                    handleResultError(result)
                }
            }
        }
    }

    fun loadPage() {
        viewModelScope.launch {
            val result = mutableListOf<GreetingModel>()
            withContext(Dispatchers.Default) {
                // checkPage only calls this when page * PAGE_SIZE <= newUsers.size, so the end
                // index is always in range; for page 2 the slice covers indices 6 until 12.
                val subList = newUsers.subList((page - 1) * PAGE_SIZE, page * PAGE_SIZE)
                // Each user starts out selected, so sending without changes greets the whole page.
                subList.forEach { result.add(GreetingModel(it, true)) }
            }
            _greetings.value = result
        }
    }

    fun dismiss() {
        // page goes above 1 only after at least one successful send.
        if (page > 1) {
            // 有过打招呼行为，此处刷新主页私信列表
            EventBus.getDefault().post(RefreshConversationListEvent())
        }
        _dismiss.value = OneShotEvent(true)
    }

    private suspend fun requestGreeting(userIds: List<String>): HttpResult<Any> {
        val params = hashMapOf<String, Any>("list" to userIds)
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().sayHi(ServiceHub.buildRequestBody(params))
            }
        }
    }

    private fun checkPage() {
        if (newUsers.size >= page * PAGE_SIZE) {
            loadPage()
            // With 20 users on page 2, the cutoff is 12 and the remaining count is 8; when the
            // list ends exactly at the cutoff, the count is 0.
            updateRemaining()
        } else {
            dismiss()
        }
    }

    private fun updateRemaining() {
        val cutoff = page * PAGE_SIZE
        _selectedCount.value = if (newUsers.size > cutoff) {
            newUsers.size - cutoff
        } else {
            0
        }
    }

    fun loadNewUsers() {
        // 请求首次接口获取数据
        viewModelScope.launch {
            when (val result = fetchNewUsers()) {
                is HttpResult.Success -> {
                    // If fewer than six users come back, checkPage dismisses the dialog right
                    // away.
                    newUsers.addAll(result.data.list)
                    checkPage()
                }

                else -> {
                    _pageError.value = OneShotEvent(true)
                }
            }
        }
    }

    private suspend fun fetchNewUsers(): HttpResult<NewUserGreetingListResponse> {
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().getHiGreetingList(ServiceHub.buildRequestBody(hashMapOf()))
            }
        }
    }

}
