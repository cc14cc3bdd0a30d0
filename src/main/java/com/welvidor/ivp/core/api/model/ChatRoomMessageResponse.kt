package com.welvidor.ivp.core.api.model

/**
 * Result of sending a chat-room message: result 0 is sent, 2 banned, 7 blocked for that kind of
 * message; times is how many messages are left.
 */
data class ChatRoomMessageResponse(
    val result: Int = 0,
    val msg: String = "",
    val times: Int = 0,
)
