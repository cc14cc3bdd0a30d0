package com.welvidor.ivp.core.api.model

/**
 * A result code with an optional message.
 */
data class SimpleResult(
    val result: Int = 0,
    val msg: String? = null,
)
