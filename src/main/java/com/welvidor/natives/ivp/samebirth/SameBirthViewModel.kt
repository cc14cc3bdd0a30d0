/*
 * Runs a same-age match request as soon as the view model is created and exposes the outcome to a
 * Compose screen. Loading, the mapped match result and the IM-not-ready flag are Compose state.
 * Dialog triggers and the send-success signal are one-shot LiveData events. Changing the birthday
 * through the profile requester starts a new match on success. A separate call sends a match
 * message to a chosen user and reports that user as an IMUser.
 */
package com.welvidor.natives.ivp.samebirth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ToastUtil
import app.http.ServiceHub
import app.http.handleResultError
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataDefault
import app.match.MatchDisplayData
import app.match.mapSameBirthMatch
import detail.ProfileDetailFieldKind as ProfileItemType
import app.profile.HttpRequester as UpdateProfileItemUseCase
import app.shared.OneShotEvent
import app.user.ChatIdentityHelper
import com.welvidor.ivp.core.api.model.SameBirthMatchResponse
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 同龄匹配 ViewModel。
 *
 * - 创建时即发起匹配请求
 * - 未填生日 / 今日匹配上限两种错误码通过事件交给 UI 处理，其余错误走通用处理
 * - 匹配结果经 mapSameBirthMatch 转换后暴露给 Compose UI
 */
@HiltViewModel
class SameBirthViewModel @Inject constructor(
    private val updateProfileItemUseCase: UpdateProfileItemUseCase,
) : ViewModel() {

    /** 加载态（true=匹配中） */
    private var _loading: MutableState<Boolean> = mutableStateOf(false)
    val loading: MutableState<Boolean> = _loading

    /** 生日未填时弹出设置生日弹窗 */
    private var _showSetBirthDialog = MutableLiveData<OneShotEvent<Boolean>>()
    val showSetBirthDialogEvent: LiveData<OneShotEvent<Boolean>> = _showSetBirthDialog

    /** 是否显示 IM 未初始化失败弹窗 */
    private var _showIMNotReadyDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The mutable state is exposed directly, so the UI itself must set it back to false to close
     * the dialog; nothing in this class resets it.
     */
    val showIMNotReadyDialog: MutableState<Boolean> = _showIMNotReadyDialog

    /** 转换后的展示数据，未匹配成功时为 null */
    private var _matchResult: MutableState<MatchDisplayData?> = mutableStateOf(null)
    val matchResult: State<MatchDisplayData?> = _matchResult

    /** 匹配消息发送成功后的事件，携带目标 IM 用户 */
    private var _sendMatchSuccessMessage =
        MutableLiveData<OneShotEvent<IMUser>>()
    val sendMatchSuccessMessageSuccessEvent: LiveData<OneShotEvent<IMUser>> = _sendMatchSuccessMessage

    /** 今日匹配次数已用完弹窗 */
    private var _showMatchLimit = MutableLiveData<OneShotEvent<Boolean>>()
    val showMatchCountLimitedDialogEvent: LiveData<OneShotEvent<Boolean>> = _showMatchLimit

    init {
        // Matching starts during construction, so the screen gets a result without calling
        // anything; updateBirthDate is the only other caller.
        loadMatch()
    }

    /**
     * 发起匹配请求并分发结果
     */
    private fun loadMatch() {
        // Set before launching so the UI sees the loading state at once, before the request
        // suspends.
        _loading.value = true
        viewModelScope.launch {
            when (val result = fetchMatch()) {
                is HttpResult.Success -> {
                    // 接口成功后延迟 1500ms 再退出加载态
                    delay(1500)
                    // Loading is cleared before the result is set, so the UI briefly sees neither
                    // loading nor data.
                    _loading.value = false
                    _matchResult.value = mapSameBirthMatch(result.data)
                }

                is HttpResult.Failure -> {
                    _loading.value = false
                    // Only these two codes become UI events: the first triggers the set-birthday
                    // dialog and the second the daily-limit dialog. Every other code goes to the
                    // shared error handler.
                    when (result.code) {
                        107003 -> {
                            _showSetBirthDialog.value = OneShotEvent(true)
                        }

                        107006 -> {
                            // 弹窗交给UI层处理
                            _showMatchLimit.value = OneShotEvent(true)
                        }

                        else -> {
                            handleResultError(result)
                        }
                    }
                }

                else -> {
                    // Covers any HttpResult variant other than Success and Failure; loading is
                    // still cleared so the UI never stays stuck in the loading state.
                    _loading.value = false
                    handleResultError(result)
                }
            }
        }
    }

    /** 获取匹配信息 */
    private suspend fun fetchMatch(): HttpResult<SameBirthMatchResponse> =
        requestDataDefault { ServiceHub.getAudioService().launchAgeMatch(ServiceHub.buildRequestBody(hashMapOf())) }

    /**
     * 向指定用户发送匹配消息。
     */
    private suspend fun sendMatchRequest(userId: String): HttpResult<Any> {
        val payload = hashMapOf<String, Any>("toUserId" to userId)
        return requestDataDefault { ServiceHub.getAudioService().sendAgeMatchMessage(ServiceHub.buildJsonBody(payload)) }
    }

    /** 更新生日，成功后重新匹配 */
    fun updateBirthDate(date: Date) {
        viewModelScope.launch {
            // Produces a zero-padded year-month-day string using the default locale and time zone.
            val dateStr = SimpleDateFormat("yyyy-MM-dd").format(date)
            val result = updateProfileItemUseCase.request(
                key = ProfileItemType.BIRTH.key,
                value = dateStr,
            )
            handleSuccessIfPresent(result) {
                ToastUtil.showShortToast("设置成功")
                // Starts a fresh match, setting loading to true again and replacing any earlier
                // result.
                loadMatch() // 重新匹配
            }
        }
    }

    fun showIMNotReadyDialog() {
        _showIMNotReadyDialog.value = true
    }

    /**
     * 发送匹配消息，成功后通过 sendMatchSuccessMessageSuccessEvent 发出目标 IM 用户。
     */
    fun sendMatchSuccessMessage(userId: String) {
        viewModelScope.launch {
            handleSuccessIfPresent(sendMatchRequest(userId)) {
                // After the prefix is stripped, the id must be numeric and small enough for an
                // Int, otherwise toLong or toInt throws inside the coroutine.
                val id = ChatIdentityHelper.stripEtpPrefix(userId)
                _sendMatchSuccessMessage.value = OneShotEvent<IMUser>(
                    IMUser(
                        id = id.toLong(),
                        nickname = ChatIdentityHelper.formatImId(
                            id.toInt(),
                            !ChatIdentityHelper.isAlias1(),
                        ),
                    ),
                )
            }
        }
    }

}
