/*
 * Drives the server requests for one video call identified by inviteId. Each action sends a JSON
 * body built around the invite id and reports back through LiveData or callbacks. Rx calls go
 * through ApiResultMapper and CallObserver, and their failures land in finishMessage, which closes
 * the screen, or in toastMessage. Suspend calls run in viewModelScope, so they stop when the view
 * model is cleared and then skip their callbacks. Results are one-shot booleans set to true, and
 * each is set only in the cases the screen reacts to.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.BaseErrorObserver
import app.http.ServiceHub
import com.welvidor.ivp.core.api.model.AudioAnswerResponse
import com.welvidor.natives.ivp.common.http.ApiException
import kotlinx.coroutines.launch
import mapper.ApiResultMapper

/**
 * The video call with the invite id: the callee answers or refuses it, the caller cancels it while
 * it rings and confirms the connection, either side hangs up; the room token and the start of the
 * talk, from which the server bills.
 */
class VideoCallViewModel(private val inviteId: String) : ViewModel() {

    private val hangUpResultData = MutableLiveData<Boolean>()
    val hangUpResult: LiveData<Boolean> = hangUpResultData
    private val refuseResultData = MutableLiveData<Boolean>()
    /** This side refused the call. */
    val refuseResult: LiveData<Boolean> = refuseResultData
    private val cancelResultData = MutableLiveData<Boolean>()
    /** This side cancelled the ringing call. */
    val cancelResult: LiveData<Boolean> = cancelResultData
    private val toastMessageData = MutableLiveData<String>()
    val toastMessage: LiveData<String> = toastMessageData
    private val finishMessageData = MutableLiveData<String>()
    /** The call can't go on: why (the screen closes). */
    val finishMessage: LiveData<String> = finishMessageData
    private val rechargeEventData = MutableLiveData<Boolean>()
    /** The user asked to top up coins to go on with the call. */
    val rechargeEvent: LiveData<Boolean> = rechargeEventData

    /**
     * Extra pairs are added after inviteId, so a pair keyed "inviteId" would replace it. For
     * example, body(id, "type" to 1) gives {inviteId: id, type: 1}.
     */
    private fun body(id: String, vararg pairs: Pair<String, Any?>) = ServiceHub.buildJsonBody(hashMapOf("inviteId" to id, *pairs))

    /** Runs onDone with the answer; a refused request gives its message to onFailed. */
    private class CallObserver<T : Any>(private val onFailed: (String) -> Unit, private val onDone: (T) -> Unit) : BaseErrorObserver<T>() {
        override fun onNext(t: T) {
            onDone(t)
        }

        override fun onResultError(exception: ApiException?) {
            onFailed(exception?.message ?: "网络异常，请稍后重试")
        }

        override fun onError(e: Throwable) {
            // An ApiException with no message yields an empty string; any other throwable gets the
            // fixed network message.
            onFailed(if (e is ApiException) e.message ?: "" else "网络异常，请稍后重试")
        }
    }

    private val finish: (String) -> Unit = { finishMessageData.value = it }

    /** The caller cancels the ringing call; byUser false is the unanswered timeout. */
    fun cancelInvite(byUser: Boolean) {
        ServiceHub.getAudioService().cancelInviteCall(body(inviteId)).compose(ApiResultMapper())
            .subscribe(CallObserver<Any>(finish) {
                // The timeout path (byUser false) reports nothing on success; both paths report a
                // failure through finishMessage.
                if (byUser) {
                    cancelResultData.value = true
                }
            })
    }

    /** The callee answers (true) or refuses (false); an answer the server refuses (no coins) ends the screen. */
    fun respondInvite(accept: Boolean) {
        // type is 1 to answer and 2 to refuse; an accepted answer sets no result flag here.
        ServiceHub.getAudioService().receiveJoinInvite(body(inviteId, "type" to if (accept) 1 else 2))
            .compose(ApiResultMapper()).subscribe(CallObserver<AudioAnswerResponse>(finish) {
                if (!accept) {
                    refuseResultData.value = true
                }
            })
    }

    /** The caller has the callee's stream: the connection is confirmed; a refusal gives its reason to onRefused. */
    fun confirmConnect(inviteId: String, onRefused: (String) -> Unit) {
        viewModelScope.launch {
            val message = try {
                // Uses the inviteId argument, not the one this view model was built with.
                val reply = ServiceHub.getAudioService().startInviteTalkCallback(body(inviteId))
                // Any code other than 100000 turns the reply's message into a refusal; an
                // exception becomes the fixed network message.
                if (reply.code == 100000) null else reply.message
            } catch (e: Exception) {
                "网络异常，请稍后重试"
            }
            if (message != null) {
                // A refusal goes to both the callback and the toast.
                onRefused(message)
                toastMessageData.value = message
            }
        }
    }

    /** Tells the server that this side got the connection. */
    fun notifyReceiveConnectSuccessEvent(inviteId: String) {
        viewModelScope.launch {
            try {
                // Calls the same endpoint as confirmConnect, but ignores the reply.
                ServiceHub.getAudioService().startInviteTalkCallback(body(inviteId))
            } catch (e: Exception) {
                // The heartbeat keeps the call going; the notice is not needed for it.
            }
        }
    }

    /** The talk starts (both streams play): the server bills from here. */
    fun startChat(inviteId: String, userId: String) {
        // A failure only shows a toast; success sets nothing.
        ServiceHub.getAudioService().startInviteTalk(body(inviteId, "userId" to userId)).compose(ApiResultMapper())
            .subscribe(CallObserver<Any>({ toastMessageData.value = it }) {})
    }

    /** A new room token for the user, given to onToken. */
    fun refreshToken(userId: String, onToken: (String) -> Unit) {
        viewModelScope.launch {
            try {
                // Here the view model's own inviteId goes into the body, unlike in confirmConnect.
                val reply = ServiceHub.getAudioService().generateZegoToken(ServiceHub.buildJsonBody(hashMapOf("userId" to userId, "inviteId" to inviteId)))
                if (reply.code == 100000) {
                    // onToken runs only on code 100000; other codes and exceptions show a toast
                    // instead.
                    onToken(reply.data.zegoToken)
                } else {
                    toastMessageData.value = reply.message
                }
            } catch (e: Exception) {
                toastMessageData.value = "网络异常，请稍后重试"
            }
        }
    }

    /** Ends the call (billing stops); the request is the same whether the user or the app ends it. */
    fun hangUp(@Suppress("UNUSED_PARAMETER") byUser: Boolean, inviteId: String) {
        // byUser is unused; success sets hangUpResult, and failure goes to finishMessage.
        ServiceHub.getAudioService().audioHangUp(body(inviteId)).compose(ApiResultMapper())
            .subscribe(CallObserver<Any>(finish) { hangUpResultData.value = true })
    }

    /** Asks for a top-up (the low-balance notice's button). */
    fun recharge() {
        // setValue notifies observers even when the value is already true, so every press reaches
        // them.
        rechargeEventData.value = true
    }
}
