package com.welvidor.ivp.core.api.model

/**
 * One page of the chat-room messages that mention the current user (@ me), newest first.
 */
data class AtMessagesResponse(
    val list: List<AtMessage> = emptyList(),
    val totalPage: Int = 0,
)

/** A chat-room message that mentions the current user: its sender, its text and when it was sent. */
data class AtMessage(
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val msg: String = "",
    val time: Long = 0,
)
