package com.welvidor.ivp.core.api.model

/**
 * A limited-time task with its awards. The states are 0/1 flags.
 */
data class LimitedTaskBean(
    val awardList: List<LimitedTaskAward> = emptyList(),
    val expireTime: Int = 0,
    val finishState: Int = 0,
    val receiveState: Int = 0,
    val title: String = "",
    val type: Int = 0,
)
