package com.welvidor.ivp.core.api.model

/** The price options of one chat type, with the host's own charm level. */
data class ChargePriceResponse(
    val charmLevel: Int = 0,
    val list: List<ChargePriceItem> = emptyList(),
)
