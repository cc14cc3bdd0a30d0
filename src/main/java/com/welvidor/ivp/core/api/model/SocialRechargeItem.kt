package com.welvidor.ivp.core.api.model

/**
 * A recharge option: rmb yuan buys coin coins. defaultOpt 1 marks the preselected option.
 */
data class SocialRechargeItem(
    val rmb: Int = 0,
    val coin: Int = 0,
    val desc: String = "",
    val tip: Int = 0,
    val defaultOpt: Int = 0,
)
