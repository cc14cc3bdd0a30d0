package com.welvidor.ivp.core.api.model

/** Per-minute prices of a user's voice and video calls, in coins. */
data class CallPriceResponse(
    val voiceChatPrice: Int = 0,
    val videoChatPrice: Int = 0,
)
