/*
 * Holds one user's id, avatar, nickname and an amount that defaults to 0.
 */
package com.welvidor.rongim.message

data class RedPacketUserInfo(
    var userId: String,
    var avatar: String,
    var nickname: String,
    var amount: Int = 0,
)
