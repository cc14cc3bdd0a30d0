package com.welvidor.ivp.core.api.model

/** One sent group greeting and the replies to it. */
data class GroupGreetDetailResponse(
    val groupMsg: GroupGreetHistoryBean = GroupGreetHistoryBean(),
)
