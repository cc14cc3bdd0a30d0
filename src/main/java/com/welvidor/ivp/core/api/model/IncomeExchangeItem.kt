package com.welvidor.ivp.core.api.model

/** An exchange option: id and its cost in diamonds. */
data class IncomeExchangeItem(
    val id: Int = 0,
    val cost: Long = 0,
)
