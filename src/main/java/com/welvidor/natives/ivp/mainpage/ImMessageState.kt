package com.welvidor.natives.ivp.mainpage

import io.rong.imlib.model.Message

/**
 * The new private messages that came in while the main page is open (its message badge).
 */
data class ImMessageState(val imMessages: List<Message> = emptyList())
