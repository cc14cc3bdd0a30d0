package com.welvidor.ivp.core.api.model

/** 推广用户列表响应。 */
data class NetworkInviteUserList(
    val list: List<NetworkInviteUser>,
    val total: Int,
    val totalNum: Int,
)
