package com.welvidor.ivp.core.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A photo or video of a moment; duration is above 0 for a video, whose cover is its still. */
@Parcelize
data class GalleryItem(
    val url: String = "",
    val cover: String = "",
    val duration: Int = 0,
) : Parcelable
