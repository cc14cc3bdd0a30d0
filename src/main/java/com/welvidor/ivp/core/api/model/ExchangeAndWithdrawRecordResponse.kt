package com.welvidor.ivp.core.api.model

/** One page of exchange and withdrawal records. */
data class ExchangeAndWithdrawRecordResponse(
    val list: List<ExchangeAndWithdrawRecordBean> = emptyList(),
    val totalPage: Int = 0,
)
