package com.welvidor.ivp.core.api.model

import com.welvidor.rongim.message.IMFateMessage

/**
 * The detail of one fate conversation: the conversation itself and its messages, newest first.
 */
data class FateConversationResponse(
    val fateLog: FateConversationBean = FateConversationBean(),
    val msgList: List<IMFateMessage> = emptyList(),
)
