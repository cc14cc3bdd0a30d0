/*
 * Bundles a user's invite code, nickname and two URLs into one data value.
 */
package com.welvidor.ivp.core.api.model

/**
 * The rates, income rules and console URL may be null, so readers must handle them being absent.
 */
data class NetworkInviteInfo(
    val userId: String,
    val inviteCode: String,
    val nickname: String,
    val postUrl: String,
    val downloadUrl: String,
    val rechargeRate: Int?,
    val incomeRate: Int?,
    val incomeRuleDesc: List<NetworkIncomeRule>?,
    val promoConsoleUrl: String?,
)
