package com.welvidor.ivp.core.api.model

/**
 * A message wall entry. type is a WallType value; the gift fields are set for gift entries only.
 */
data class MessageWallModel(
    val type: Int = 0,
    val senderUserId: Int = 0,
    val senderNick: String = "",
    val senderAvatar: String = "",
    val receiverNick: String? = null,
    val giftSn: Int? = null,
    val giftNum: Int? = null,
    val giftName: String? = null,
    val expireTime: Int = 0,
)
