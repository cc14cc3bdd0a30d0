package com.welvidor.ivp.core.api.model

/**
 * status 1 means the video match is free.
 */
data class VideoMatchFreeResponse(
    val status: Int = 0,
)
