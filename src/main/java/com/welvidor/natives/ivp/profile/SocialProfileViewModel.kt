/*
 * Holds the state for a social profile screen: a display hint that prefers the locally stored
 * remark over a passed nickname, and the other user's profile fetched over HTTP. The two loads are
 * independent of each other. fetchRemark runs as a coroutine in viewModelScope. loadProfile
 * subscribes to an Rx stream mapped by ApiResultMapper, and its errors go to BaseErrorObserver.
 */
package com.welvidor.natives.ivp.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mapper.ApiResultMapper
import com.welvidor.ivp.core.api.model.SocialProfileResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import remark.RemarkRepository
import app.error.BaseErrorObserver
import kotlinx.coroutines.launch
import app.http.ServiceHub
import javax.inject.Inject

@HiltViewModel
class SocialProfileViewModel @Inject constructor(
    private val remarkRepository: RemarkRepository,
) : ViewModel() {

    /** 为空时显示昵称，有值显示备注。 */
    private var _remarkHint = MutableLiveData<String>()
    var remarkHint: LiveData<String> = _remarkHint

    /** 对方资料。 */
    private var _profile = MutableLiveData<SocialProfileResponse>()
    val profile: LiveData<SocialProfileResponse> = _profile

    /** 读取备注名；为空时回退到传入的昵称。 */
    fun fetchRemark(targetId: String, nickname: String) {
        viewModelScope.launch {
            val remark = remarkRepository.getRemark(targetId)
            // Both a null and an empty remark fall back to the nickname; for example, remark ""
            // with nickname "Ann" yields "Ann".
            _remarkHint.value = if (remark.isNullOrEmpty()) nickname else remark
        }
    }

    fun loadProfile(userId: Int) {
        // The user ID is sent as a JSON body holding the single key userId.
        val params = HashMap<String, Any>().apply { put("userId", userId) }
        ServiceHub.getAudioService().getSocialProfile(ServiceHub.buildJsonBody(params))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<SocialProfileResponse>() {
                override fun onNext(response: SocialProfileResponse) {
                    _profile.value = response
                }
            })
    }
}
