package com.welvidor.ivp.core.api.model

/** result 0 means data holds the conversation's settings. */
data class IMConversationConfigResponse(
    val result: Int = 0,
    val data: IMConversationConfig = IMConversationConfig(),
)
