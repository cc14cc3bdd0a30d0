package com.welvidor.ivp.core.api.model

/** A user nearby, with the distance to the current user. */
data class IMNearby(
    val userId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    val level: Int = 0,
    val distance: String = "",
)
