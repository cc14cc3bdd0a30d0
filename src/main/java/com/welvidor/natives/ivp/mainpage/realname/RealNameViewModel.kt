/*
 * Drives the real-name verification screen. On creation it fetches the current auth info, stores
 * its auditStatus in UserInMemoryDatasource and exposes the info through realNameInfo, or null if
 * the request fails. uploadImage sends a file through an Rx call and publishes the returned
 * showUrl on message. submit posts the name, the ID number and the two image URLs. On success it
 * shows the server message, sets the in-memory real-name status to 1 and emits a one-shot success
 * event.
 */
package com.welvidor.natives.ivp.mainpage.realname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.AudioUploadImageResponse
import com.welvidor.ivp.core.api.model.RealNameInfo
import com.welvidor.ivp.core.api.model.RealNameResponse
import com.welvidor.ivp.core.data.UserInMemoryDatasource
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.ResultHandler
import app.http.ServiceHub
import app.http.requestDataDefault
import app.http.requestResponse
import kotlinx.coroutines.launch
import app.shared.OneShotEvent
import app.error.BaseErrorObserver
import mapper.ApiResultMapper
import app.core.Logger2
import app.core.ToastUtil
import app.core.toFormPart
import java.io.File
import javax.inject.Inject

@HiltViewModel
class RealNameViewModel @Inject constructor(
    private val userInMemoryDatasource: UserInMemoryDatasource
) : ViewModel() {

    // 图片上传结果
    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    // 实名认证信息，包含审核状态
    private val _realNameInfo = MutableLiveData<RealNameInfo>()
    val realNameInfo: LiveData<RealNameInfo> = _realNameInfo

    // 实名认证提交成功事件
    private val _submitSuccessEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val submitSuccessEvent: LiveData<OneShotEvent<Boolean>> = _submitSuccessEvent

    // 初始化加载当前实名认证状态
    init {
        // Loading starts as soon as the ViewModel is created, so observers get the status without
        // calling anything. The method stays public so the screen can call it again to refresh.
        loadRealNameStatus()
    }

    /**
     * 实名认证
     * @param name 姓名
     * @param idString 身份证号
     * @param frontImageUrl 身份证正面照url
     * @param backImageUrl 身份证反面照url
     */
    private suspend fun postRealName(
        name: String,
        idString: String,
        frontImageUrl: String,
        backImageUrl: String
    ): HttpResult<ResponseInfo<Any>> {
        val params = hashMapOf<String, Any>(
            "realName" to name,
            "cardId" to idString,
            "frontUrl" to frontImageUrl,
            "backUrl" to backImageUrl
        )
        // requestResponse returns the whole response wrapper, because submit reads data.message
        // from it to show the server's text.
        return requestResponse {
            ServiceHub.getAudioService().submitAuth(
                ServiceHub.buildJsonBody(params)
            )
        }
    }

    // 上传文件
    fun uploadImage(file: File) {
        // The upload runs outside viewModelScope through an Rx chain. ApiResultMapper converts the
        // raw result before the observer receives it.
        ServiceHub.getAudioService().uploadImageCall(
            type = 4,
            body = file.toFormPart()
        )
            .compose(ApiResultMapper())
            .subscribe(object :
                BaseErrorObserver<AudioUploadImageResponse>() {
                // Only successful uploads reach this method; errors are left to BaseErrorObserver.
                // The emitted URL does not say which ID side it belongs to, so the caller must
                // keep track of that.
                override fun onNext(response: AudioUploadImageResponse) {
                    Logger2.info(response.showUrl)
                    _message.value = response.showUrl
                }
            })
    }

    fun submit(
        name: String,
        idString: String,
        frontImageUrl: String,
        backImageUrl: String
    ) {
        viewModelScope.launch {
            val result = postRealName(name, idString, frontImageUrl, backImageUrl)
            // Everything in this block, including the toast and the status change, runs only when
            // the result is a success.
            ResultHandler.handleSuccessIfPresent(result) { value ->
                ToastUtil.showShortToast(value.data.message)
                // The local status is set to 1 right after submission, without fetching it again
                // from the server.
                userInMemoryDatasource.updateRealNameStatus(
                    1
                )
                // A new OneShotEvent is created for each successful submission, so repeated
                // submissions each produce their own event.
                _submitSuccessEvent.value = OneShotEvent(true)
            }
        }
    }

    private suspend fun requestRealNameInfo(): HttpResult<RealNameResponse> {
        // The request is sent with an empty parameter map.
        return requestDataDefault {
            ServiceHub.getAudioService().getAuthInfo(
                ServiceHub.buildRequestBody(hashMapOf())
            )
        }
    }

    fun loadRealNameStatus() {
        viewModelScope.launch {
            val result = requestRealNameInfo()
            // Any result other than Success gives null. In that case realNameInfo becomes null and
            // the stored audit status is left as it was.
            val info = if (result is HttpResult.Success) {
                result.data.authInfo.also {
                    userInMemoryDatasource.updateRealNameStatus(
                        it.auditStatus
                    )
                }
            } else {
                null
            }
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            _realNameInfo.value = info
        }
    }
}
