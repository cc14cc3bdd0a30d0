package com.welvidor.ivp.core.api.model

/** One gift income record: incomeAmount red diamonds at addTime. */
data class GiftRewardBean(
    val incomeAmount: Int = 0,
    val addTime: String = "",
)
