package com.welvidor.ivp.core.api.model

/**
 * lastTime is the last launch in milliseconds; frozenSeconds the cooldown after it.
 */
data class RocketStatusResponse(
    val remainNum: Int = 0,
    val lastTime: Long = 0,
    val frozenSeconds: Int = 0,
)
