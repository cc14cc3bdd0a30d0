/*
 * Holds a process-wide ring player and toggles the keep-screen-on flag of a call screen's window.
 */
package call

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.WindowManager

/** The ring and the screen of a call's invitation screen. */
object AudioCallHelper {

    /** The ring that is playing, if any. */
    private var ringPlayer: MediaPlayer? = null

    /** Stops and releases the ring that is playing. */
    @JvmStatic
    fun stopRing(context: Context) {
        // Stops the ring only if it is playing, then always releases it; with no ring, only the
        // field is cleared.
        ringPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        ringPlayer = null
    }

    /** Keeps the screen of the context's window on (true) or lets it turn off (false). */
    @JvmStatic
    fun setKeepScreenOn(context: Context, keepOn: Boolean) {
        // A context that is not an Activity gives no window here, so the call does nothing.
        val window = (context as? Activity)?.window ?: return
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
