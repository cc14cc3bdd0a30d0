package com.welvidor.rongim.message.event

/**
 * The unread messages of the room (its masked id) are to be cleared: the user went into it from a
 * message link.
 */
data class NeedClearUnreadMessageEvent(val roomId: String)
