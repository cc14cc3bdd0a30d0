package com.welvidor.ivp.core.api.model

/**
 * A like on a state; showAddTime is when it was given.
 */
data class StateLike(
    val avatar: String = "",
    val nickname: String = "",
    val vipType: Int = 0,
    val showAddTime: Long = 0,
)
