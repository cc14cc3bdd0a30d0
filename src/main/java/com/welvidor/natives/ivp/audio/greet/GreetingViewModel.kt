/*
 * Sends a greeting to a user by one of two paths, chosen by ChatIdentityHelper.isAlias2(). The
 * alias path first checks a local rate limit built from stored greeting records, calls
 * GreetingRepository.fetchByUserId, and on success stores a new record that later checks count.
 * The direct path posts the user id as a JSON body to the audio service. Results reach the UI as
 * one-shot LiveData events, and any unmatched result goes to handleResultError.
 */
package com.welvidor.natives.ivp.audio.greet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.data.AliasGreeting
import com.welvidor.ivp.core.data.dao.AliasGreetDao
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core.ToastUtil
import app.http.ServiceHub
import app.http.handleResultError
import app.http.requestDataDefault
import app.shared.OneShotEvent
import app.user.ChatIdentityHelper
import app.ivp.UserSession
import limit.GreetingCooldown
import greeting.GreetingRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class GreetingViewModel @Inject constructor(
    private val aliasSendGreetUseCase: GreetingRepository,
    private val aliasGreetDao: AliasGreetDao
) : ViewModel() {

    private val _sentEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var sentEventLive: LiveData<OneShotEvent<Boolean>> = _sentEvent

    private val _failureEvent = MutableLiveData<OneShotEvent<Boolean>>()
    var failureEventLive: LiveData<OneShotEvent<Boolean>> = _failureEvent

    private val _toastEvent = MutableLiveData<OneShotEvent<Boolean>>()
    /**
     * Set only when the alias path fails with code 100809, despite the field's name.
     */
    var uploadGreetingEvent: LiveData<OneShotEvent<Boolean>> = _toastEvent

    /**
     * Builds a one-entry map, turns it into a JSON body and runs the call on the IO dispatcher, so
     * callers receive an HttpResult and never a thrown error from inside requestDataDefault.
     */
    private suspend fun requestGreeting(userId: Int): HttpResult<Any> {
        val bodyMap = hashMapOf<String, Any>(
            "userId" to userId
        )
        return withContext(Dispatchers.IO) {
            requestDataDefault {
                ServiceHub.getAudioService().sendGreetingToUser(
                    ServiceHub.buildJsonBody(bodyMap)
                )
            }
        }
    }

    fun greet(userId: Int) {
        if (ChatIdentityHelper.isAlias2()) {
            sendGreeting(userId.toString())
        } else {
            sendGreetingDirect(userId)
        }
    }

    fun sendGreeting(userId: String) {
        viewModelScope.launch {
            val cooldown = queryRecentGreetings()
            if (!cooldown.isAvailable) {
                ToastUtil.showShortToast("${cooldown.remainingMinutes}分钟后可重新使用打招呼")
                return@launch
            }
            // Only a Success is stored, so failed or blocked sends never count toward the limit.
            val requestSuccess = aliasSendGreetUseCase.fetchByUserId(userId)
            if (requestSuccess is HttpResult.Success) {
                _sentEvent.value = OneShotEvent(true)
                // The record is written in a child coroutine, so the sent event is set without
                // waiting for the database insert.
                launch { saveGreeting(userId) }
            } else if (requestSuccess is HttpResult.Failure && requestSuccess.code == 100809) {
                _toastEvent.value = OneShotEvent(true)
            } else {
                handleResultError(requestSuccess)
            }
        }
    }

    private suspend fun queryRecentGreetings(): GreetingCooldown {
        return withContext(Dispatchers.IO) {
            // 删除超过5分钟的记录；查询到的记录少于6条时可打招呼
            val list = aliasGreetDao.getAllGreetings(UserSession.userId.toString())
            val now = System.currentTimeMillis()
            list.forEach {
                // Old rows are deleted from the database but stay in list, which is why the count
                // below filters by age again.
                if (now - it.startMills >= 5 * 60 * 1000) {
                    aliasGreetDao.delete(it)
                }
            }
            // Up to five greetings in the last five minutes allow another; six or more block it.
            val isAvailable = list.count { now - it.startMills < 5 * 60 * 1000 } < 6
            // Whole minutes since the DAO's last row, stale rows included, for example 150 000 ms
            // gives 2.
            val remainingMinutes = if (list.isNotEmpty()) {
                val lastGreetTime = list.last().startMills
                (now - lastGreetTime) / 1000 / 60
            } else {
                0L
            }
            // A zero result, including an empty list, is shown as 1 minute.
            GreetingCooldown(isAvailable, if (remainingMinutes != 0L) remainingMinutes.toInt() else 1)
        }
    }

    private suspend fun saveGreeting(content: String) {
        withContext(Dispatchers.IO) {
            val greeting =
                AliasGreeting(UserSession.userId.toString(), content, System.currentTimeMillis())
            aliasGreetDao.insert(greeting)
        }
    }

    fun sendGreetingDirect(userId: Int) {
        viewModelScope.launch {
            val requestSuccess = requestGreeting(userId)
            if (requestSuccess is HttpResult.Success) {
                _sentEvent.value = OneShotEvent(true)
            } else if (requestSuccess is HttpResult.Failure && requestSuccess.code == 100311) {
                _failureEvent.value = OneShotEvent(true)
            } else {
                handleResultError(requestSuccess)
            }
        }
    }
}
