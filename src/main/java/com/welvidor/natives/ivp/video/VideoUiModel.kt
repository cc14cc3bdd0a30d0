package com.welvidor.natives.ivp.video

/** The rows of the own-video list: the add slot, and the videos. */
sealed class VideoUiModel {

    /** The slot that adds a video. */
    class LoadMore : VideoUiModel()

    /**
     * A video: path while it is being uploaded from this device, accessUrl once stored, cover its
     * still, progress of the upload in percent, duration as mm:ss, recomNum its recommendations.
     */
    data class Video(
        val id: Int = 0,
        val path: String? = null,
        var accessUrl: String = "",
        val cover: String = "",
        var status: ReviewStatus = ReviewStatus.REVIEWING,
        var progress: Int = 0,
        val recomNum: Int = 0,
        val duration: String = "",
    ) : VideoUiModel()
}
