/*
 * Loads whether video matching is currently free and publishes the answer as matchFreeStatus.
 * loadMatchFreeStatus sends an empty request body, passes the response stream through
 * ApiResultMapper, and writes the status in onNext. Errors go to BaseErrorObserver, so on failure
 * matchFreeStatus keeps its previous value.
 */
package com.welvidor.natives.ivp.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvidor.ivp.core.api.model.VideoMatchFreeResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import app.http.ServiceHub
import javax.inject.Inject
import mapper.ApiResultMapper
import app.error.BaseErrorObserver

/**
 * 匹配价格 ViewModel。
 */
@HiltViewModel
class MatchPriceViewModel @Inject constructor() : ViewModel() {

    private val matchFreeStatusMutable = MutableLiveData<Boolean>()
    val matchFreeStatus: LiveData<Boolean> = matchFreeStatusMutable

    fun loadMatchFreeStatus() {
        ServiceHub.getAudioService()
            .getVideoMatchFreeMinute(ServiceHub.buildJsonBody(hashMapOf<String, Any>()))
            .compose(ApiResultMapper())
            .subscribe(object : BaseErrorObserver<VideoMatchFreeResponse>() {
                override fun onNext(response: VideoMatchFreeResponse) {
                    // Status 1 maps to true and any other value maps to false.
                    matchFreeStatusMutable.value = response.status == 1
                }
            })
    }
}
