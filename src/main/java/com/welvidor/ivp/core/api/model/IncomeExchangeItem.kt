package com.welvidor.ivp.core.api.model

/** An exchange option: id, its cost in diamonds and the gold coins it gives. */
data class IncomeExchangeItem(
    val id: Int = 0,
    val cost: Long = 0,
    val gold: Long = 0,
)
