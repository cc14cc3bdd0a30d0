package com.welvidor.natives.ivp.common.bean

/**
 * One withdrawal amount offered on the share page, and whether it is the chosen one.
 */
data class ShareWithdrawBean(
    var amount: Int = 0,
    var isSelected: Boolean = false,
)
