package com.welvidor.rongim.conversation

import com.welvidor.rongim.message.parse.ExtraUserInfo
import io.rong.imlib.model.Message

/**
 * One item of a message list (a conversation or the chat room): the IM message behind it, if any,
 * and what the list shows of it.
 */
sealed class ConversationList {
    /** The IM message; null for items made on the device. */
    abstract val message: Message?

    /** A message shown as its text: chat, system and room messages. */
    data class ConversationItem(
        override val message: Message?,
        /** The message's kind (a MessagePrefix value). */
        val prefix: String,
        val content: String,
        val sender: ExtraUserInfo? = null,
        /** The JSON the item carries beside its text (a chat guide card's guide). */
        val extra: String? = null,
    ) : ConversationList()

    /** A gift message: its id in the list, its text, the coins it gave and whether they show. */
    data class GiftMessage(
        val messageId: Int,
        val content: String,
        val coin: Int,
        val canShow: Boolean,
        override val message: Message? = null,
    ) : ConversationList()

    /** A red packet sent in the chat room: its sender and amount. */
    data class RedPacketMessage(
        override val message: Message?,
        val userInfo: ExtraUserInfo?,
        val amount: Int,
    ) : ConversationList()
}

/** The list item of a conversation (the conversation page's name for it). */
typealias ConversationMessage = ConversationList
