package com.welvidor.ivp.core.api.model

/** 本月成功推广数 + 累计成功推广数（汇总）。 */
data class NetworkInviteUserSummary(
    val total: Int,
    val month: Int,
)
