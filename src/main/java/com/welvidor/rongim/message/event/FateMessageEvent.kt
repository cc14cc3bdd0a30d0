package com.welvidor.rongim.message.event

import com.welvidor.rongim.message.IMFateMessage

/**
 * A "fate" message arrived through the IM (the fate pages add it to their lists).
 */
data class FateMessageEvent(val fateMessage: IMFateMessage)
