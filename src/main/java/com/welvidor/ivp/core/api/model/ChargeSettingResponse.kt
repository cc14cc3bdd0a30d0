package com.welvidor.ivp.core.api.model

/** The host's current prices for messages, voice and video. */
data class ChargeSettingResponse(
    val imChatPrice: Int = 0,
    val voiceChatPrice: Int = 0,
    val videoChatPrice: Int = 0,
)
