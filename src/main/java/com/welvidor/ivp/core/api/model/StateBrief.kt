package com.welvidor.ivp.core.api.model

/**
 * A state in a profile's preview. type 0 text, 1 voice, 2 image, 3 video.
 */
data class StateBrief(
    val type: Int = 0,
    val content: String? = null,
    val minUrl: String? = null,
)
