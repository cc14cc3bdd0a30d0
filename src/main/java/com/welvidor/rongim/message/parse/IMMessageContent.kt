package com.welvidor.rongim.message.parse

/**
 * The text of an IM message split in two: the 6-character kind (a MessagePrefix value, e.g.
 * "[CHAT]") and the JSON body after it.
 */
data class IMMessageContent(
    val prefix: String,
    val text: String,
)
