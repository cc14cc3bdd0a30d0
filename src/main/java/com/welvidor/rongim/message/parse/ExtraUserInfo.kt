package com.welvidor.rongim.message.parse

/**
 * The sender a chat-room message carries in its extra: IM id, name, avatar, user type (2 for an
 * anchor) and membership (1 for a member).
 */
data class ExtraUserInfo(
    val userId: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val userType: Int = 0,
    val member: Int = 0,
)
