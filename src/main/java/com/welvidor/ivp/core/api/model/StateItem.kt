package com.welvidor.ivp.core.api.model

/**
 * A state as listed by the server. authStatus 0 and 1 are shown, other values filtered out.
 */
data class StateItem(
    val authStatus: Int = 0,
)
