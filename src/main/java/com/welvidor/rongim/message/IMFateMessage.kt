/*
 * Holds one message record as immutable values: sender fields prefixed from mirror recipient
 * fields prefixed to, alongside log ids, a type code and content; only duration may be null.
 */
package com.welvidor.rongim.message

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class IMFateMessage(
    val content: String,
    val edgeFlag: Int,
    val fromAvatar: String,
    val fromMember: Int,
    val fromNickName: String,
    val fromUserId: String,
    val fromUserType: Int,
    val fromVipType: Int,
    val logId: Int,
    val logState: Int,
    val logUserId: Int,
    val toAvatar: String,
    val toMember: Int,
    val toNickName: String,
    val toUserId: String,
    val toUserType: Int,
    val toVipType: Int,
    val type: Int,
    val duration: Int?
)
