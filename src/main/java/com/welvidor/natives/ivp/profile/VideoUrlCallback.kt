/*
 * Once a video URL is available, calls the gallery view model's uploadMedia with that URL, the
 * title and the cover bitmap's width and height. It also passes the duration that VideoFrameUtils
 * reads from the local file.
 */
package com.welvidor.natives.ivp.profile

import android.graphics.Bitmap
import app.core.VideoFrameUtils

class VideoUrlCallback(
    private val activity: ProfileDetailActivity,
    private val title: String,
    private val coverBitmap: Bitmap,
    private val localPath: String
) : Function1<String, Unit> {

    override fun invoke(videoUrl: String) {
        ProfileDetailActivity.getGalleryViewModel(activity).uploadMedia(
            2,
            videoUrl,
            title,
            coverBitmap.width,
            coverBitmap.height,
            VideoFrameUtils.getDuration(localPath)
        )
    }
}
