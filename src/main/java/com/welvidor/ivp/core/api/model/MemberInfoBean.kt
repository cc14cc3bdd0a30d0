package com.welvidor.ivp.core.api.model

/**
 * One membership package offered for purchase.
 */
data class MemberInfoBean(
    val dayNum: Int = 0,
    val totalPrice: Int = 0,
    val totalAward: Int = 0,
    val buyType: Int = 0,
    val bubble: String = "",
    val title: String = "",
    val introduce: String = "",
    val mark: String = "",
)
