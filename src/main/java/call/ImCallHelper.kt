/*
 * Starts each call screen through ARouter, putting the call's AudioCallInfo under CALL_INFO for
 * the screen to read. The voice screen also gets which side of the call this is and VIDEO set to
 * false.
 */
package call

import app.shared.RoutePaths
import com.alibaba.android.arouter.launcher.ARouter
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.rongim.message.SignalMessageConverter

/** Opens the call screens (by their routes) for a call that the server has set up. */
object ImCallHelper {

    /** The voice call screen, on the caller's side (AUDIO_USER) or the called host's (AUDIO_HOST). */
    fun startAudioCall(info: AudioCallInfo, isCaller: Boolean) {
        ARouter.getInstance().build(RoutePaths.AUDIO_CALLING)
            .withParcelable("CALL_INFO", info)
            .withSerializable(
                "AUDIO_IDENTITY",
                if (isCaller) SignalMessageConverter.AudioIdentity.AUDIO_USER else SignalMessageConverter.AudioIdentity.AUDIO_HOST,
            )
            .withBoolean("VIDEO", false)
            .navigation()
    }

    /** The video call screen. */
    fun startVideoCall(info: AudioCallInfo) {
        ARouter.getInstance().build(RoutePaths.VIDEO_CALLING)
            .withParcelable("CALL_INFO", info)
            .navigation()
    }

    /** An invitation call: the invitation screen rings until the invitee answers. */
    fun startCall(info: AudioCallInfo) {
        // Unlike the voice screen, which always passes false, this takes the video flag from info,
        // so both kinds of invitation open the same route.
        ARouter.getInstance().build(RoutePaths.INVITE_CALL)
            .withParcelable("CALL_INFO", info)
            .withBoolean("VIDEO", info.video)
            .navigation()
    }
}
