package com.welvidor.ivp.core.api.model

/** The user's charm level and value, with those of the next level. */
data class CharmInfoResponse(
    val charmLevel: Int = 0,
    val nextCharmLevel: Int = 0,
    val charmNum: Int = 0,
    val nextCharmNum: Int = 0,
)
