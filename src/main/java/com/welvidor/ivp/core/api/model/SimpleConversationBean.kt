package com.welvidor.ivp.core.api.model

/**
 * A folded conversation's peer; alias is 1 for an alias account.
 */
data class SimpleConversationBean(
    val userId: Int = 0,
    val alias: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val bgAvatar: String = "",
    val distanceDesc: String = "",
)
