package com.welvidor.ivp.core.api.model

/**
 * The price (coins per group greeting) and the users a group greeting goes to.
 */
data class GroupGreetConfigResponse(
    val price: Int = 0,
    val list: List<GroupGreetTargetBean> = emptyList(),
)
