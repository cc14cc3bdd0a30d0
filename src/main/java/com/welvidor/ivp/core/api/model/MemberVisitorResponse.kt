package com.welvidor.ivp.core.api.model

/**
 * Membership state and visitor counts; isVip is 1 for a member.
 */
data class MemberVisitorResponse(
    val isVip: Int = 0,
    val vipType: Int = 0,
    val viewNum: Int = 0,
    val viewAdd: Int = 0,
)
