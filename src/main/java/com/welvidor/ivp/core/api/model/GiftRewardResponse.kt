package com.welvidor.ivp.core.api.model

/** One page of gift income records, with the page and row totals. */
data class GiftRewardResponse(
    val list: List<GiftRewardBean> = emptyList(),
    val totalPage: Int = 0,
    val totalRows: Int = 0,
)
