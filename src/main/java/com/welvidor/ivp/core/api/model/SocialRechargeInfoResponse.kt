/*
 * The recharge options, together with the additionalGiveEntry and minShowPrice values the server
 * sends.
 */
package com.welvidor.ivp.core.api.model

data class SocialRechargeInfoResponse(
    val list: List<SocialRechargeItem> = emptyList(),
    val additionalGiveEntry: Int = 0,
    val minShowPrice: Int = 0,
)
