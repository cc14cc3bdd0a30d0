package com.welvidor.ivp.core.api.model

/** A user met through a greeting. */
data class GreetingUser(
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
)
