package com.welvidor.ivp.core.api.model

/** A user from the call logs; alias 1 marks a host account. */
data class CallHistoryBean(
    val userId: Int = 0,
    val alias: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val bgAvatar: String = "",
)
