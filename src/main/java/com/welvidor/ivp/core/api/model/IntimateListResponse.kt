package com.welvidor.ivp.core.api.model

/** The users on the intimacy list. */
data class IntimateListResponse(
    val list: List<IntimateBean> = emptyList(),
)
