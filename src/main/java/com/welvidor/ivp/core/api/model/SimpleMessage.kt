package com.welvidor.ivp.core.api.model

/**
 * A payload that only carries a message to show.
 */
data class SimpleMessage(
    val message: String = "",
)
