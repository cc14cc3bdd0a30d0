/*
 * Loads quota data and the received message from the network and exposes each through read-only
 * LiveData backed by a private mutable holder. loadFateInfo saves the fetched data into the
 * in-memory source, then maps it into a FateModel through updateFateModel. loadReceiveFateMessage
 * publishes the message or null.
 */
package com.welvidor.natives.ivp.mainpage.fate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvidor.ivp.core.api.model.FateResponse
import com.welvidor.ivp.core.api.model.ReceiveFateMessageResponse
import com.welvidor.natives.ivp.common.bean.HttpResult
import dagger.hilt.android.lifecycle.HiltViewModel
import fate.FateInfoInMemoryDataSource
import fate.FateRemoteSource
import app.http.ServiceHub
import app.http.ResultHandler.handleSuccessIfPresent
import app.http.requestDataDefault
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FateViewModel @Inject constructor(
    private val fateInfoInMemoryDataSource: FateInfoInMemoryDataSource,
    private val fateInfoUseCase: FateRemoteSource,
) : ViewModel() {

    private var mutableFateModel = MutableLiveData<FateModel>()
    val fateModel: LiveData<FateModel> = mutableFateModel

    private var mutableReceiveFateMessage = MutableLiveData<ReceiveFateMessageResponse>()
    val receiveFateMessage: LiveData<ReceiveFateMessageResponse> = mutableReceiveFateMessage

    /**
     * Null data is ignored; remainDayNum becomes fateCardRemainDay and dayData becomes
     * responseTimes.
     */
    fun updateFateModel(data: FateResponse?) {
        data?.let {
            val fateModel = FateModel(
                fateCardRemainDay = it.remainDayNum,
                responseTimes = it.dayData,
                remainReceiveNum = it.remainReceiveNum,
                remainSendNum = it.remainSendNum
            )
            // Data class equality compares all four fields, so a response equal to the current
            // value does not re-notify observers.
            if (fateModel != mutableFateModel.value) {
                mutableFateModel.value = fateModel
            }
        }
    }

    fun loadFateInfo() {
        viewModelScope.launch {
            // Saving comes before updateFateModel, so the in-memory source already holds the data
            // when fateModel observers react.
            handleSuccessIfPresent(fateInfoUseCase.fetchFate()) { response ->
                fateInfoInMemoryDataSource.save(response.data)
                updateFateModel(response.data)
            }
        }
    }

    fun loadReceiveFateMessage() {
        viewModelScope.launch {
            val result = fetchReceiveFateMessage()
            // Any other result publishes null, so a failure clears the previous message and
            // observers must handle null.
            if (result is HttpResult.Success) {
                mutableReceiveFateMessage.value = result.data
            } else {
                mutableReceiveFateMessage.value = null
            }
        }
    }

    /**
     * Sends an empty parameter map; requestDataDefault yields the HttpResult checked by
     * loadReceiveFateMessage.
     */
    private suspend fun fetchReceiveFateMessage() = requestDataDefault {
        ServiceHub.getAudioService().getFateMessage(
            ServiceHub.buildRequestBody(hashMapOf()),
        )
    }

}
