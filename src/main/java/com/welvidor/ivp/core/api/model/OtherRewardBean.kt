/*
 * One reward record: an integer income amount and when it was added, kept as text.
 */
package com.welvidor.ivp.core.api.model

data class OtherRewardBean(
    val incomeAmount: Int,
    val addTime: String
)
