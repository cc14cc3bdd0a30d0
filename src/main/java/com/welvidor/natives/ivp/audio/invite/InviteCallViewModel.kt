/*
 * Sends the answers to an invitation to the audio service; each request carries the call's
 * inviteId plus any extra fields. accept and invite both go through answer, which posts type 1;
 * they differ only in what happens on success. cancelInvite posts a cancel when the current user
 * is the caller and a type 2 answer otherwise. Results reach the screen through three LiveData
 * values. insufficient is set on code 100311, finishEvent on any other answer error, and
 * dismissEvent after invite succeeds.
 */
package com.welvidor.natives.ivp.audio.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.error.BaseErrorObserver
import app.http.ServiceHub
import app.ivp.UserSession
import com.welvidor.ivp.core.api.model.AudioAnswerResponse
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.common.http.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import mapper.ApiResultMapper

/**
 * An invitation to a call (the screen's "CALL_INFO"): the invitee accepts or refuses it, the
 * inviter cancels it or hangs up. The call itself goes on through the server's call signals.
 */
@HiltViewModel
class InviteCallViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * CALL_INFO must be in the saved state when the view model is built; the !! throws if it is
     * absent.
     */
    val callInfo: AudioCallInfo = savedStateHandle.get<AudioCallInfo>("CALL_INFO")!!
    val audioCallInfo: AudioCallInfo get() = callInfo

    private val insufficientData = MutableLiveData<Boolean>()
    /** Too few coins to answer the call. */
    val insufficient: LiveData<Boolean> = insufficientData
    private val finishEventData = MutableLiveData<Boolean>()
    /** The invitation screen is done (the call could not be answered). */
    val finishEvent: LiveData<Boolean> = finishEventData
    private val dismissEventData = MutableLiveData<Boolean>()
    /** The invitation dialog is done (answered). */
    val dismissEvent: LiveData<Boolean> = dismissEventData

    /**
     * Compares the call's caller id with the signed-in user's id as strings. For example, caller
     * "42" and user 42 make this true.
     */
    private val isCaller: Boolean get() = callInfo.callerUserId == UserSession.userId().toString()

    /**
     * Example: body("type" to 1) gives a map holding inviteId and type for buildJsonBody. With no
     * pairs, only inviteId is sent.
     */
    private fun body(vararg pairs: Pair<String, Any?>) = ServiceHub.buildJsonBody(hashMapOf("inviteId" to callInfo.inviteId, *pairs))

    /** Answers the invitation; onDone runs once the server has connected the call. */
    private fun answer(onDone: () -> Unit) {
        ServiceHub.getAudioService().receiveJoinInvite(body("type" to 1))
            .compose(ApiResultMapper()).subscribe(object : BaseErrorObserver<AudioAnswerResponse>() {
                override fun onNext(o: AudioAnswerResponse) {
                    onDone()
                }

                override fun onResultError(exception: ApiException?) {
                    // 100311: not enough coins for the first minute.
                    if (exception?.code == 100311) {
                        insufficientData.value = true
                    } else {
                        // Other errors get the default handling first, and then the screen is told
                        // to finish.
                        super.onResultError(exception)
                        finishEventData.value = true
                    }
                }
            })
    }

    /** The invitee accepts on the invitation screen. */
    fun accept() {
        // Success needs no extra step on the invitation screen.
        answer {}
    }

    /** The invitee accepts in the invitation dialog, which then closes. */
    fun invite() {
        answer { dismissEventData.value = true }
    }

    /** The inviter cancels the ringing invitation; the invitee refuses it. */
    fun cancelInvite() {
        if (isCaller) {
            ServiceHub.getAudioService().cancelInviteCall(body())
                .compose(ApiResultMapper()).subscribe(Sent())
        } else {
            ServiceHub.getAudioService().receiveJoinInvite(body("type" to 2))
                .compose(ApiResultMapper()).subscribe(Sent())
        }
    }

    /**
     * Behaves exactly as cancelInvite: the caller cancels and the invitee refuses.
     */
    fun cancel() {
        cancelInvite()
    }

    /** Ends the call (the host gives up waiting). */
    fun hangUp() {
        // Sent with only the inviteId, and the reply needs nothing further.
        ServiceHub.getAudioService().audioHangUp(body())
            .compose(ApiResultMapper()).subscribe(Sent())
    }

    /** A request whose answer needs nothing more; its errors are shown as BaseErrorObserver does. */
    private class Sent<T : Any> : BaseErrorObserver<T>() {
        override fun onNext(t: T) {
        }
    }
}
