package com.welvidor.ivp.core.api.model

// ---------- 收益列表 ----------

data class NetworkInviteIncomeItem(
    val addTime: String,
    val auditStatus: Int,
    val avatar: String,
    val awardNum: Int,
    val awardType: Int,
    val id: Int,
    val inviteUserId: Int,
    val nickname: String,
    val receiveState: Int,
    val relatedUserId: Int
)
