package com.welvidor.ivp.core.api.model

/** A new user offered for a greeting; auth 1 shows the certified icon. */
data class GreetingItem(
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val auth: Int = 0,
)
