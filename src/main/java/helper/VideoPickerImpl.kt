/*
 * Opens the video picker through a new PictureSelectorLauncher on every call, passing the activity
 * and the request code on unchanged.
 */
package helper

import android.app.Activity
import app.core2.PictureSelectorLauncher
import videopick.VideoPicker

/** Picks the video with PictureSelector (one video), as PictureSelectorLauncher opens it. */
class VideoPickerImpl : VideoPicker {
    override fun pickVideo(activity: Activity, requestCode: Int) {
        PictureSelectorLauncher().openVideoPicker(activity, requestCode)
    }
}
