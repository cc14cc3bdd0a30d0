package com.welvidor.ivp.core.api.model

/** A voice introduction: its URL and length in seconds. */
data class AudioSign(
    val url: String = "",
    val time: Int = 0,
)
