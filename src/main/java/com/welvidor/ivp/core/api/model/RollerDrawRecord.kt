package com.welvidor.ivp.core.api.model

/**
 * One winner's draw shown in the wheel's marquee: who drew and what.
 */
data class RollerDrawRecord(
    val nickName: String = "",
    val awardName: String = "",
)
