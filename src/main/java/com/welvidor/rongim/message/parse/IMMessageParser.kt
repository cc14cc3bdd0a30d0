/*
 * Converts RongIM message objects into this module's content, extra and user models, and builds
 * outgoing content strings. Content strings carry a six-character kind prefix followed by the
 * body. stringContentToIMMessageContent splits a string that way, and
 * localMessageContentToMessageContent rebuilds one with an encoded body. Only TextMessage and
 * CustomSystemMessage are read; anything else, null included, yields null.
 */
package com.welvidor.rongim.message.parse

import com.welvidor.rongim.config.CustomSystemMessage
import app.core.JsonUtils
import app.core.Logger2
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

object IMMessageParser {

    @JvmStatic
    fun getContentFromRawMessage(message: Message): IMMessageContent? {
        val messageContent = message.content ?: return null
        return getContentFromRawMessage(messageContent)
    }

    @JvmStatic
    fun getUserFromRawMessage(conversation: Conversation): IMMessageUser? {
        val latestMessageDirection = conversation.latestMessage.jsonUserInfo ?: return null
        return try {
            val userJsonString = latestMessageDirection.optString("extra")
            Logger2.i("userJsonString: $userJsonString")
            JsonUtils.fromJson(userJsonString, IMMessageRawUser::class.java)?.let {
                // The raw record holds both sides of the chat. The side whose id equals the
                // conversation target is returned; otherwise the fi side is returned, even if
                // neither id matches.
                if (conversation.targetId == it.ti) {
                    IMMessageUser(it.ti, it.tiAvatar, it.tiName)
                } else {
                    IMMessageUser(it.fi, it.fiAvatar, it.fiName)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Keeps the 6-char prefix and encodes the rest under the "msg" key.
     */
    fun localMessageContentToMessageContent(localContent: String?): String? {
        Logger2.i(localContent)
        // Input of six characters or fewer yields null. Example: "ABCDEFhi" keeps "ABCDEF" and
        // appends the encoded "hi".
        return if (localContent != null && localContent.length > 6) {
            val prefix = localContent.substring(0, 6)
            val target = localContent.removePrefix(prefix)
            Logger2.i(target)
            prefix + JsonUtils.encode(target, "msg")
        } else null
    }

    fun getContentFromRawMessage(messageContent: MessageContent?): IMMessageContent? {
        return when (messageContent) {
            is TextMessage -> {
                stringContentToIMMessageContent(messageContent.content)
            }
            is CustomSystemMessage -> {
                stringContentToIMMessageContent(messageContent.content)
            }
            else -> null
        }
    }

    fun getExtraFromRawMessage(message: Message): IMMessageExtra? {
        val messageContent = message.content ?: return null
        return getExtraFromRawMessage(messageContent)
    }

    fun getExtraFromRawMessage(messageContent: MessageContent?): IMMessageExtra? {
        return when (messageContent) {
            is TextMessage -> {
                stringExtraToIMMessageExtra(messageContent.extra)
            }
            is CustomSystemMessage -> {
                stringExtraToIMMessageExtra(messageContent.extra)
            }
            else -> null
        }
    }

    private fun stringExtraToIMMessageExtra(extra: String?): IMMessageExtra? {
        extra ?: return null
        return try {
            // Any exception thrown while parsing malformed JSON becomes null.
            JsonUtils.fromJson(extra, IMMessageExtra::class.java)
        } catch (ignored: Exception) {
            null
        }
    }

    private fun stringContentToIMMessageContent(content: String?): IMMessageContent? {
        // Example: "ABCDEFhello" gives kind "ABCDEF" and text "hello". Content of length six or
        // less gives null, so an empty body is never produced.
        return if (content != null && content.length > 6) {
            val kind = content.substring(0, 6)
            val text = content.removePrefix(kind)
            IMMessageContent(kind, text)
        } else null
    }
}
