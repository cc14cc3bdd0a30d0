package com.welvidor.ivp.core.api.model

/** 提现结果。 */
data class NetworkWithdrawResult(
    val result: Int,
    val msg: String?,
    val activityInfo: NetworkActivity?,
)
