/*
 * Helpers that look up the AudioManager from the given activity on every call. setSpeakerphoneOn
 * switches to communication mode before choosing the route, and abandonAudioFocus releases focus.
 */
package audiocall

import android.app.Activity
import android.content.Context
import android.media.AudioManager

/** The audio routing of a voice call. */
object AudioCallUtils {

    private fun audioManager(activity: Activity): AudioManager =
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Gives the audio focus back, so other players may play again. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun abandonAudioFocus(activity: Activity) {
        audioManager(activity).abandonAudioFocus(null)
    }

    /** Routes the call to the loudspeaker (true) or the earpiece (false). */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setSpeakerphoneOn(activity: Activity, on: Boolean) {
        val manager = audioManager(activity)
        // Set on every call, including when turning the speaker off, so the device stays in
        // communication mode.
        manager.mode = AudioManager.MODE_IN_COMMUNICATION
        manager.isSpeakerphoneOn = on
    }
}
