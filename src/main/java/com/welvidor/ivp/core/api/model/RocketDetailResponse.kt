package com.welvidor.ivp.core.api.model

/**
 * Payload of getMatchmakerDetail: launches left today, launches a day, and the cooldown after a
 * launch in seconds.
 */
data class RocketDetailResponse(
    val remainNum: Int = 0,
    val dayNum: Int = 0,
    val frozenSeconds: Int = 0,
)
