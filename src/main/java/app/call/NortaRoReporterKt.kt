/*
 * Reopens a video call's screen from its float window by handing the call to ImCallHelper.
 */
package app.call

import call.ImCallHelper
import com.welvidor.ivp.core.data.AudioCallInfo

/** Brings a video call back from its float window to the call screen. */
object NortaRoReporterKt {

    /** Opens the video call screen again for the call (its info marks it as coming from the window). */
    fun resumeCall(info: AudioCallInfo) {
        ImCallHelper.startVideoCall(info)
    }
}
