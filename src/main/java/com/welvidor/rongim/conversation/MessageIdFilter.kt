/*
 * Predicate that matches a ConversationList entry whose raw message carries an extra with the
 * given msgId.
 */
package com.welvidor.rongim.conversation

import com.welvidor.rongim.message.parse.IMMessageParser

class MessageIdFilter(
    private val messageId: String,
) : (ConversationList) -> Boolean {

    override fun invoke(it: ConversationList): Boolean {
        // It gives false for entries with no message or with a null extra.
        return it.message?.let { message ->
            val extra = IMMessageParser.getExtraFromRawMessage(message)
            extra?.msgId == messageId
        } ?: false
    }
}
