package com.welvidor.ivp.core.api.model

/**
 * The settings of a conversation: the IM fee and share switches (0 off), the earnings that expire
 * and stay valid, a system reminder and when it shows, the real-name hint, and the time before
 * which history is not shown.
 */
data class IMConversationConfig(
    val hasIMFee: Int = 0,
    val hasIMShare: Int = 0,
    val expiryChatNum: Int = 0,
    val validChatNum: Int = 0,
    val systemRemind: String? = null,
    val showSystemRemind: Int? = null,
    val realAuthInfo: String? = null,
    val timestamp: Long = 0,
)
