/*
 * Roller state: the number of draws still left and the prizes on the wheel.
 */
package com.welvidor.ivp.core.api.model

data class RollerInfoResponse(
    val remainDrawNum: Int = 0,
    val awardList: List<RollerBean> = emptyList(),
)
