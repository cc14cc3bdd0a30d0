package com.welvidor.ivp.core.api.model

/**
 * A withdrawal option: money in yuan and its cost in diamonds; needRefresh asks for a reload of
 * the options after a withdrawal.
 */
data class IncomeWithdrawItem(
    val id: Int = 0,
    val money: Int = 0,
    val diamondCost: Long = 0,
    val needRefresh: Boolean = false,
)
