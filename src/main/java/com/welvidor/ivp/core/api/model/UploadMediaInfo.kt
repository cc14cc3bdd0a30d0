package com.welvidor.ivp.core.api.model

/**
 * A published media item: type 2 image, 3 video; time is the video length in seconds.
 */
data class UploadMediaInfo(
    val type: Int,
    val url: String,
    val time: Int,
)
