/*
 * Holds the greeting candidates and the send result as LiveData for the greeting dialog. Both
 * requests go through ServiceHub's audio service with a JSON body, pass through ApiResultMapper,
 * and are observed on the main thread. Only onNext is overridden, so a failed request leaves both
 * LiveData values as they were and is left to BaseErrorObserver.
 */
package com.welvidor.rongim.greeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ToastUtil
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.ChooseGreetingBean
import com.welvidor.ivp.core.api.model.ChooseGreetingResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import mapper.ApiResultMapper
import javax.inject.Inject

/**
 * The greeting dialog: the users the server offers to greet, and one message sent to those
 * chosen.
 */
@HiltViewModel
class GreetingViewModel @Inject constructor() : ViewModel() {

    private val mutableGreetingList = MutableLiveData<List<ChooseGreetingBean>>()
    val greetingList: LiveData<List<ChooseGreetingBean>> = mutableGreetingList

    /**
     * The value set is always true; only the arrival of a new event matters to observers.
     */
    private val mutableGreetingSuccessEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val greetingSuccessEvent: LiveData<OneShotEvent<Boolean>> = mutableGreetingSuccessEvent

    /** The users offered; refresh 1 asks for another batch. */
    fun requestGreetingList(refresh: Int = 0) {
        // Each successful call replaces the whole list with the server's response. With refresh 1
        // the body is {"refresh":1}.
        ServiceHub.getAudioService()
            .getChooseGreetingList(ServiceHub.buildJsonBody(hashMapOf<String, Any>("refresh" to refresh)))
            .compose(ApiResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseErrorObserver<ChooseGreetingResponse>() {
                override fun onNext(response: ChooseGreetingResponse) {
                    // The value is set directly rather than posted, which needs the main thread
                    // that observeOn switched to.
                    mutableGreetingList.value = response.list
                }
            })
    }

    /** Sends the message as a greeting to each chosen user; none chosen sends nothing. */
    fun sendGreeting(message: String, userIds: List<String>) {
        // An empty selection stops here with a toast, so no request is made.
        if (userIds.isEmpty()) {
            ToastUtil.showShortToast("请选择要打招呼的人")
            return
        }
        // The ids go out as one comma-joined string, e.g. ["12", "34"] becomes "12,34".
        val body = hashMapOf<String, Any>("msg" to message, "userIds" to userIds.joinToString(","))
        ServiceHub.getAudioService()
            .sendGreetingNotice(ServiceHub.buildJsonBody(body))
            .compose(ApiResultMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseErrorObserver<Any>() {
                override fun onNext(response: Any) {
                    // The response body is not read; any successful response counts as sent.
                    mutableGreetingSuccessEvent.value = OneShotEvent(true)
                }
            })
    }
}
