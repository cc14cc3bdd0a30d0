package com.welvidor.ivp.core.api.model

/**
 * The voice clip of a state being published, with where it is stored.
 */
data class UploadAudio(
    val url: String,
    val time: Int,
    val bucketName: String,
    val cosPath: String,
)
