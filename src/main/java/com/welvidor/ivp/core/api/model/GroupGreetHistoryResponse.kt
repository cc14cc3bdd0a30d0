package com.welvidor.ivp.core.api.model

/** One page of sent group greetings. */
data class GroupGreetHistoryResponse(
    val list: List<GroupGreetHistoryBean> = emptyList(),
    val totalPage: Int = 0,
)
