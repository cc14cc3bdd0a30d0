package com.welvidor.ivp.core.api.model

/**
 * awardInfo is the prize the draw landed on.
 */
data class RollerPrizeResponse(
    val awardInfo: RollerBean = RollerBean(),
)
