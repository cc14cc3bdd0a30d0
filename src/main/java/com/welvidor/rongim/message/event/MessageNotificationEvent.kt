package com.welvidor.rongim.message.event

import com.welvidor.ivp.core.data.IMUser

/**
 * A new private message to notify the user of: its sender and the text to show.
 */
data class MessageNotificationEvent(
    val imUser: IMUser,
    val content: String,
)
