/*
 * Models the items of a message list as a sealed class, so code that binds them can branch over
 * the four kinds exhaustively. It also builds the item for a message from the system account.
 * systemNoticeOf parses the message's content text as JSON: it makes a full notice item when the
 * JSON has a type, and a plain text item otherwise. Both carry the message's sent time.
 */
package com.welvidor.rongim.conversation

import com.welvidor.rongim.message.parse.ExtraUserInfo
import com.welvidor.rongim.message.parse.IMMessageParser
import io.rong.imlib.model.Message
import org.json.JSONObject

/**
 * One item of a message list (a conversation or the chat room): the IM message behind it, if any,
 * and what the list shows of it.
 */
sealed class ConversationList {
    /** The IM message; null for items made on the device. */
    abstract val message: Message?

    /**
     * A message shown as its text: chat, system and room messages. A system notice (type 1001)
     * also has a title (lines joined by "_@_"), an image, a link and its time.
     */
    data class ConversationItem(
        override val message: Message?,
        /** The message's kind (a MessagePrefix value). */
        val prefix: String,
        val content: String,
        val sender: ExtraUserInfo? = null,
        /** The JSON the item carries beside its text (a chat guide card's guide). */
        val extra: String? = null,
        val type: Int = 0,
        val title: String? = null,
        val imageUrl: String? = null,
        val link: String? = null,
        val time: Long = 0,
    ) : ConversationList()

    /** A plain text from the system account and its time. */
    data class TextItem(
        override val message: Message?,
        val content: String,
        val time: Long,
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

/**
 * A message of the system account as its notice list shows it: a notice with a type (its JSON
 * body's type, title, imageUrl, link) or, without one, its text.
 */
fun systemNoticeOf(message: Message): ConversationList {
    val content = IMMessageParser.getContentFromRawMessage(message)
    // runCatching turns a body that is not a JSON object into null instead of an exception, which
    // sends the message to the text branch.
    val body = content?.let { runCatching { JSONObject(it.text) }.getOrNull() }
    return if (content != null && body != null && body.has("type")) {
        // optInt and optString turn missing fields into their defaults rather than errors. For
        // example, {"type":2,"title":"Hi"} gives type 2, title Hi and empty imageUrl and link.
        ConversationList.ConversationItem(
            message, content.prefix, content.text, type = body.optInt("type"), title = body.optString("title"),
            imageUrl = body.optString("imageUrl"), link = body.optString("link"), time = message.sentTime,
        )
    } else {
        // With no readable content the text is empty; otherwise it is the JSON's msg or the raw
        // text, as bodyText returns.
        ConversationList.TextItem(message, content?.let { ConversationMessageText.bodyText(it.text) }.orEmpty(), message.sentTime)
    }
}

/** The list item of a conversation (the conversation page's name for it). */
typealias ConversationMessage = ConversationList
