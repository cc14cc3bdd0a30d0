/*
 * Turns a one-shot audio answer response into an AudioAnswerEvent on the default EventBus.
 */
package com.welvidor.natives.ivp.audio.video

import app.audiocall.AudioAnswerEvent
import app.shared.OneShotEvent
import com.welvidor.ivp.core.api.model.AudioAnswerResponse
import org.greenrobot.eventbus.EventBus

object AudioAnswerHandler : (OneShotEvent<AudioAnswerResponse>) -> Unit {

    override fun invoke(response: OneShotEvent<AudioAnswerResponse>) {
        handleResponse(response)
    }

    private fun handleResponse(response: OneShotEvent<AudioAnswerResponse>) {
        // A null result means nothing is posted. The response body is not forwarded; subscribers
        // only receive a new, empty AudioAnswerEvent.
        response.getContentIfNotHandled()?.let {
            EventBus.getDefault().post(AudioAnswerEvent())
        }
    }
}
