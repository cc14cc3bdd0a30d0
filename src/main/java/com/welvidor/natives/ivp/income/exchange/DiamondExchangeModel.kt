package com.welvidor.natives.ivp.income.exchange

import wallet.CurrencyType

/** An exchange option: cost of the currency for gold coins. */
data class DiamondExchangeModel(
    val id: Int,
    val currency: CurrencyType,
    val cost: Long,
    val gold: Long,
)
