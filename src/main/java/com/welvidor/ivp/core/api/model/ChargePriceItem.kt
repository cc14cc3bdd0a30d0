package com.welvidor.ivp.core.api.model

/** One price option; it is open to hosts whose charm level reaches charmLevel. */
data class ChargePriceItem(
    val id: Int = 0,
    val price: Int = 0,
    val charmLevel: Int = 0,
)
