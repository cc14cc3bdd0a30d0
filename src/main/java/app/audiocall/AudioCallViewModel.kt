/*
 * Keeps one voice call's inviteId, read once from saved state. Each action posts a JSON body
 * holding that id through the audio service, and ApiResultMapper turns a server refusal into an
 * error. Success updates the matching LiveData; every failure ends in errorMessage through
 * CallObserver. Joining the room needs a token first: joinRoom fetches it through fetchZegoToken
 * and logs into the Zego engine only once the token arrives. startInvite comes after the peer's
 * stream plays, and hangUpInvite ends the call.
 */
package app.audiocall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.AudioAnswerResponse
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.common.http.ApiException
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import kotlinx.coroutines.launch
import mapper.ApiResultMapper

/**
 * The voice call of the screen (its "CALL_INFO"): the callee answers or declines it, the caller
 * cancels it while it rings, either side hangs up; the call's room (its token and login) and the
 * start of the talk, from which the server bills.
 */
class AudioCallViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Null when the saved state has no CALL_INFO. inviteId then falls back to orEmpty instead of
     * null.
     */
    private val callInfo: AudioCallInfo? = savedStateHandle.get<AudioCallInfo>("CALL_INFO")
    private val inviteId: String get() = callInfo?.inviteId.orEmpty()

    /**
     * Cancel and answer are wrapped in OneShotEvent. Decline and hang-up hold plain Booleans,
     * which LiveData hands again to every new observer.
     */
    private val cancelResultData = MutableLiveData<OneShotEvent<Boolean>>()
    /** The caller cancelled the ringing call. */
    val cancelResult: LiveData<OneShotEvent<Boolean>> = cancelResultData
    private val answerResultData = MutableLiveData<OneShotEvent<Boolean>>()
    /** The callee's answer was taken: the call connects. */
    val answerResult: LiveData<OneShotEvent<Boolean>> = answerResultData
    private val declineResultData = MutableLiveData<Boolean>()
    /** The callee declined. */
    val declineResult: LiveData<Boolean> = declineResultData
    private val hangUpResultData = MutableLiveData<Boolean>()
    /**
     * Set to true only when the server accepts the hang-up.
     */
    val hangUpResult: LiveData<Boolean> = hangUpResultData
    private val errorMessageData = MutableLiveData<String>()
    /** A request of the call failed: its message (the screen closes). */
    val errorMessage: LiveData<String> = errorMessageData
    private val rechargeEventData = MutableLiveData<OneShotEvent<Boolean>>()
    /** The user asked to top up coins to go on with the call. */
    val rechargeEvent: LiveData<OneShotEvent<Boolean>> = rechargeEventData

    /**
     * Every call request sends this map. For example, body(id, "type" to 1) gives {inviteId=id,
     * type=1}, and a later pair with the key inviteId would replace the first one.
     */
    private fun body(id: String, vararg pairs: Pair<String, Any?>) = ServiceHub.buildJsonBody(hashMapOf("inviteId" to id, *pairs))

    /** Reports each failure as errorMessage. */
    private open inner class CallObserver<T : Any>(private val onDone: (T) -> Unit) : BaseErrorObserver<T>() {
        override fun onNext(t: T) {
            onDone(t)
        }

        // A null exception still gets the generic network message.
        override fun onResultError(exception: ApiException?) {
            errorMessageData.value = exception?.message ?: "网络异常，请稍后重试"
        }

        override fun onError(e: Throwable) {
            // An ApiException goes through onResultError so that the exception's own message is
            // shown. Any other throwable gets the generic text.
            if (e is ApiException) {
                onResultError(e)
            } else {
                errorMessageData.value = "网络异常，请稍后重试"
            }
        }
    }

    /** The caller cancels the ringing call; byUser false is the unanswered timeout, whose dialog stays open. */
    fun cancelInvite(byUser: Boolean) {
        ServiceHub.getAudioService().cancelInviteCall(body(inviteId)).compose(ApiResultMapper())
            .subscribe(CallObserver<Any> {
                // The server is told in both cases, but only a cancel by the user is reported to
                // the screen.
                if (byUser) {
                    cancelResultData.value = OneShotEvent(true)
                }
            })
    }

    /** The callee answers (true) or declines (false) the call. */
    fun respondInvite(accept: Boolean) {
        // Accept sends type 1 and decline sends type 2. The AudioAnswerResponse body is not read;
        // only success decides which result is posted.
        ServiceHub.getAudioService().receiveJoinInvite(body(inviteId, "type" to if (accept) 1 else 2))
            .compose(ApiResultMapper()).subscribe(CallObserver<AudioAnswerResponse> {
                if (accept) {
                    answerResultData.value = OneShotEvent(true)
                } else {
                    declineResultData.value = true
                }
            })
    }

    /** Ends the call (billing stops). */
    fun hangUpInvite(inviteId: String) {
        // Uses the id the caller passes, not callInfo's. startInvite, joinRoom and
        // notifyReceiveConnectSuccessEvent work the same way.
        ServiceHub.getAudioService().audioHangUp(body(inviteId)).compose(ApiResultMapper())
            .subscribe(CallObserver<Any> { hangUpResultData.value = true })
    }

    /** A room token for the user, given to onToken. */
    fun fetchZegoToken(userId: String, onToken: (String) -> Unit) {
        viewModelScope.launch {
            try {
                val reply = ServiceHub.getAudioService().generateZegoToken(ServiceHub.buildJsonBody(hashMapOf("userId" to userId, "inviteId" to inviteId)))
                // This reply skips ApiResultMapper, so success is checked here as code 100000. Any
                // other code shows the server's message.
                if (reply.code == 100000) {
                    // Runs on the main thread, because viewModelScope dispatches there, so onToken
                    // may touch views or the engine.
                    onToken(reply.data.zegoToken)
                } else {
                    errorMessageData.value = reply.message
                }
            } catch (e: Exception) {
                // Thrown transport or decoding failures land here with the generic message, and
                // onToken is never called.
                errorMessageData.value = "网络异常，请稍后重试"
            }
        }
    }

    /** Logs the user into the call's room (named by the invite id) with a fresh token. */
    fun joinRoom(inviteId: String, userId: String) {
        // The token request carries callInfo's inviteId, while the room is named by this method's
        // argument.
        fetchZegoToken(userId) { token ->
            val config = ZegoRoomConfig()
            config.token = token
            // Asks the engine to report other users entering and leaving the room.
            config.isUserStatusNotify = true
            // getEngine() gives null before an engine exists. In that case no login happens and no
            // error is reported.
            ZegoExpressEngine.getEngine()?.loginRoom(inviteId, ZegoUser(userId), config)
        }
    }

    /** The peer's stream plays: the talk starts, and the server bills from here. */
    fun startInvite(inviteId: String) {
        // Success needs no result; failures still reach errorMessage through CallObserver.
        ServiceHub.getAudioService().startInviteTalk(body(inviteId)).compose(ApiResultMapper())
            .subscribe(CallObserver<Any> {})
    }

    /** Tells the server that this side got the connection. */
    fun notifyReceiveConnectSuccessEvent(inviteId: String) {
        viewModelScope.launch {
            try {
                ServiceHub.getAudioService().startInviteTalkCallback(body(inviteId))
            } catch (e: Exception) {
                // The heartbeat keeps the call going; the notice is not needed for it.
            }
        }
    }

    /** Asks for a top-up (the low-balance notice's button). */
    fun postInviteEvent() {
        rechargeEventData.value = OneShotEvent(true)
    }
}
