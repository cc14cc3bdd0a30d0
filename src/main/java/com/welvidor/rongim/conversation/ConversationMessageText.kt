/*
 * Builds the JSON extra attached to the user's outgoing messages and the one-line text of a
 * message. buildMessageText puts the content's prefix before a label or the body's msg. Callers
 * that show only the text strip that prefix again with removePrefix.
 */
package com.welvidor.rongim.conversation

import app.ivp.UserSession
import app.user.ChatIdentityHelper
import com.welvidor.ivp.core.api.model.MessagePrefix
import com.welvidor.rongim.message.parse.IMMessageContent
import com.welvidor.rongim.message.parse.IMMessageExtra
import org.json.JSONObject

/**
 * The texts of IM messages: the extra the user's own messages carry, and the one-line text of a
 * message (its kind prefix, then what a list or banner shows of it).
 */
object ConversationMessageText {

    /**
     * The extra of a message the user sends: the sender (IM id, name, avatar, member) and the flag
     * that lets the user's own client show it.
     */
    @JvmStatic
    fun buildMessageExtra(): String {
        val user = UserSession.getUser()
        // A null name or avatar becomes an empty string so the key stays in the JSON, since put
        // with a null value removes a key.
        return JSONObject()
            .put("userId", ChatIdentityHelper.getSelfImId())
            .put("nickname", user.nickName ?: "")
            .put("avatar", user.avatarUrl ?: "")
            .put("userType", if (ChatIdentityHelper.isHost()) 2 else 1)
            .put("member", if (user.vip == 1) 1 else 0)
            .put("filterMySelfMsg", 0)
            .toString()
    }

    /**
     * The kind prefix and the text to show: a chat or system message's "msg", and a word for a
     * voice, image, video or gift. A body that is not JSON is shown as it is.
     */
    @JvmStatic
    fun buildMessageText(
        senderUserId: String?,
        targetId: String?,
        content: IMMessageContent,
        extra: IMMessageExtra?,
    ): String {
        // Voice, image, video and gift get a fixed label whatever their body holds; every other
        // prefix shows bodyText of the body.
        val text = when (content.prefix) {
            MessagePrefix.VOICE.value -> "[语音]"
            MessagePrefix.IMAGE.value -> "[图片]"
            MessagePrefix.VIDEO.value -> "[视频]"
            MessagePrefix.GIFT.value -> "[礼物]"
            else -> bodyText(content.text)
        }
        return content.prefix + text
    }

    /** The "msg" of a JSON body, or the body itself. */
    @JvmStatic
    fun bodyText(body: String): String {
        return try {
            // For example, {"msg":"hi"} gives hi, and a JSON object without msg gives the whole
            // body. Text that is not a JSON object makes the constructor throw, so it is returned
            // as it is.
            JSONObject(body).optString("msg", body)
        } catch (e: Exception) {
            body
        }
    }
}

/** The extra of a message made on the device: shown as the user's own. */
fun defaultMessageExtra(): String = JSONObject().put("filterMySelfMsg", 0).toString()

/** The extra of a message that raised the intimacy, e.g. messageExtra("+3"). */
fun messageExtra(increment: String): String =
    JSONObject().put("filterMySelfMsg", 0).put("increment", increment).toString()
