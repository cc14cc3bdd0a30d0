package com.welvidor.ivp.core.api.model

/** A user a group greeting went to; replyStatus 1 means the user replied. */
data class GroupGreetTargetBean(
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val replyStatus: Int? = null,
)
