package com.welvidor.ivp.core.api.model

/**
 * One task of a day; hasReceive is var so a claim shows at once.
 */
data class ZaltatraTaskItem(
    val taskId: String = "",
    val giftSn: Int = 0,
    val awardNum: Int = 0,
    val hasFinish: Int = 0,
    var hasReceive: Int = 0,
)
