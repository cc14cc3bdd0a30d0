package com.welvidor.rongim.redpacket

/**
 * A red packet sent in the chat room, by its sender: the sender's user id, IM id and avatar.
 */
data class RedPacketInfo(
    val senderUserId: String,
    val senderImId: String,
    val senderAvatar: String,
)
