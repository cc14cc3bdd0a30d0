package com.welvidor.ivp.core.api.model

/** A user on the intimacy list; alias 1 marks a host account. */
data class IntimateBean(
    val userId: Int = 0,
    val alias: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val bgAvatar: String = "",
)
