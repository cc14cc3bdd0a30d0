package com.welvidor.ivp.core.api.model

/** One page of folded conversations. */
data class FoldConversationListResponse(
    val list: List<SimpleConversationBean> = emptyList(),
    val totalPage: Int = 0,
)
