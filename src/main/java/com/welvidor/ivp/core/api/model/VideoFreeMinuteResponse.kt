package com.welvidor.ivp.core.api.model

/**
 * status 1 means free minutes are available.
 */
data class VideoFreeMinuteResponse(
    val status: Int = 0,
    val minutes: Int = 0,
)
