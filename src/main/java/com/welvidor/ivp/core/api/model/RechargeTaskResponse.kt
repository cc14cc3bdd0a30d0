package com.welvidor.ivp.core.api.model

/**
 * receiveDayNum is one-based; roundId identifies the task round when claiming.
 */
data class RechargeTaskResponse(
    val taskList: List<RechargeTaskItem> = emptyList(),
    val receiveDayNum: Int = 0,
    val roundId: String = "",
)
