/*
 * A single-method contract for starting the pick of one video.
 */
package videopick

import android.app.Activity

/** Opens a picker for one local video; the choice comes back to activity under requestCode. */
interface VideoPicker {
    fun pickVideo(activity: Activity, requestCode: Int)
}
