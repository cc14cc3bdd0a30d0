package com.welvidor.ivp.core.api.model

/** One page of coin transactions. */
data class GoldDetailResponse(
    val list: List<GoldDetailBean> = emptyList(),
    val totalPage: Int = 0,
)
