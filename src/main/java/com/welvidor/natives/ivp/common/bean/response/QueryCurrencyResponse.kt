package com.welvidor.natives.ivp.common.bean.response

/**
 * The user's balances; giftDiaNum is absent when there are no gift diamonds.
 */
data class QueryCurrencyResponse(
    val amount: Long = 0,
    val diamondNum: Long = 0,
    val giftDiaNum: Long? = null,
)
