/*
 * Pairs one day's finish and claim states with its optional award.
 */
package com.welvidor.ivp.core.api.model

/**
 * One day of the recharge task. awardInfo is null for a day without an award.
 */
data class RechargeTaskItem(
    val finishState: Int = 0,
    val receiveState: Int = 0,
    val awardInfo: AwardInfo? = null,
) {
    /**
     * The award carries its type only.
     */
    data class AwardInfo(
        val awardType: Int = 0,
    )
}
