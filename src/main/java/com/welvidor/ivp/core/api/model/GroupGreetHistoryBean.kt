package com.welvidor.ivp.core.api.model

/** One group greeting that was sent, with its users. */
data class GroupGreetHistoryBean(
    val msgId: String = "",
    val addTime: String = "",
    val msg: String = "",
    val userList: List<GroupGreetTargetBean> = emptyList(),
)
