package com.welvidor.ivp.core.api.model

/** The call logs. */
data class CallHistoryResponse(
    val list: List<CallHistoryBean> = emptyList(),
)
