package com.welvidor.ivp.core.api.model

/** 推广收益汇总。 */
data class NetworkInviteTotalIncome(
    val totalGold: Int,
    val totalDiamond: Int,
)
