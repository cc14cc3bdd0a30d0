/*
 * Ends the video call in the given fragment when the open state becomes true, and logs every
 * change.
 */
package com.welvidor.natives.ivp.audio.video

import app.callback.BooleanCallback
import app.core.Logger2

class OpenStateListener(
        private val fragment: VideoCallFragment
) : BooleanCallback {

    override fun onOpenChanged(isOpen: Boolean) {
        Logger2.i("isOpen: $isOpen")
        // A false state is only logged and changes nothing.
        if (isOpen) {
            fragment.endCall()
        }
    }

}
