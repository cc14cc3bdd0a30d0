package com.welvidor.ivp.core.api.model

/** A followed user or a fan; userType tells a host account apart. */
data class IMContact(
    val userId: Int = 0,
    val userType: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val level: Int = 0,
    val richLevel: Int = 0,
    val authentication: Int = 0,
    val vip: Int = 0,
    val goodNum: Int = 0,
)
