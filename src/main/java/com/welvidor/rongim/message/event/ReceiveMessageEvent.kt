package com.welvidor.rongim.message.event

import io.rong.imlib.model.Message

/**
 * A new private message that passed the filters (the open conversation shows it).
 */
data class ReceiveMessageEvent(val message: Message)
