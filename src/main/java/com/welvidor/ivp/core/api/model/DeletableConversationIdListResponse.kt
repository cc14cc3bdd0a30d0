package com.welvidor.ivp.core.api.model

/** The ids of the conversations that may be deleted. */
data class DeletableConversationIdListResponse(
    val list: List<String> = emptyList(),
)
