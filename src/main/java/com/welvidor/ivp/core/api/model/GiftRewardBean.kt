package com.welvidor.ivp.core.api.model

/** One gift income record: giftNum of giftName received, worth incomeAmount red diamonds, at addTime. */
data class GiftRewardBean(
    val giftName: String = "",
    val giftNum: Int = 0,
    val incomeAmount: Int = 0,
    val addTime: String = "",
)
