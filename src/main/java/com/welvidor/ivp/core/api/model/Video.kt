package com.welvidor.ivp.core.api.model

/**
 * A profile video; time is its length in seconds, authStatus 1 when approved.
 */
data class Video(
    val id: Int = 0,
    val url: String = "",
    val minUrl: String = "",
    val time: Int = 0,
    val authStatus: Int = 0,
)
