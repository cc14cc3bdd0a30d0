package com.welvidor.ivp.core.api.model

/** 单个推广用户。 */
data class NetworkInviteUser(
    val addTime: String,
    val auditStatus: Int,
    val avatar: String,
    val nickname: String,
    val state: Int,
    val userId: Int,
)
