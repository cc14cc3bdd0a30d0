package com.welvidor.ivp.core.api.model

/**
 * One of the user's own wheel draws: the prize and when it was drawn.
 */
data class MyRollerDrawRecord(
    val awardName: String = "",
    val createTime: String = "",
)
