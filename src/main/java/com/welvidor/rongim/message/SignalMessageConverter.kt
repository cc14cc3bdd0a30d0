/*
 * Parses call-signal content and posts it on EventBus. receiver is the entry point: for a
 * SignalMessage it calls post, which runs convert and posts the result sticky. convert parses the
 * text as a JSON object and chooses the event by actionType. 18 becomes a CoupleUpdateEvent and 19
 * a DialogEvent, both read field by field. Every other number becomes a CallNotificationEvent,
 * with the whole object mapped into AudioCallInfo by Gson.
 */
package com.welvidor.rongim.message

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.rongim.config.SignalMessage
import com.welvidor.rongim.message.event.CallNotificationEvent
import com.welvidor.rongim.message.event.CoupleUpdateEvent
import com.welvidor.rongim.message.event.DialogEvent
import com.welvidor.rongim.message.event.SignalMessageEvent
import io.rong.imlib.RongIMClient
import org.greenrobot.eventbus.EventBus

/**
 * Turns the content of a call signal (the IM's "s:signal" message: the JSON of an AudioCallInfo
 * with its actionType) into the event the call screens subscribe to, and posts it.
 */
object SignalMessageConverter {

    /** The action types of call signals. */
    enum class AudioType(val value: Int) {
        MATCH_SUCCESS(1),
        MATCH_TIMEOUT(2),
        RECEIVE_CALL(3),
        CONNECT_SUCCESS(4),
        HANG_UP(5),
        HOST_REFUSE(6),
        CANCEL_CALL(7),
        RECEIVE_GIFT(8),
        INSUFFICIENT(9),
        SYSTEM_HANGUP(10),
        UPDATE_BALANCE(11),
        OPEN_MEMBER(12),
        VIDEO_MASAIC(13),
        INVITE_CALL(14),
        VIDEO_INVITE_CALL(15),
        CANCEL_INVITE_CALL(16),
        REFUSE_INVITE_CALL(17),
        COUPLE_UPDATE(18),
        DIALOG(19),
        ILLEGAL(33),
    }

    /** Which side of a call the user is on: the caller (user) or the called host. */
    enum class AudioIdentity {
        AUDIO_USER,
        AUDIO_HOST,
    }

    /**
     * One Gson instance reused for every conversion; it is used only to map call signals into
     * AudioCallInfo.
     */
    private val gson = Gson()

    /** The event a signal's content stands for, or null when it is not a call signal. */
    fun convert(content: String?): SignalMessageEvent? {
        // Null or empty text gives no event, so post posts nothing.
        if (content.isNullOrEmpty()) {
            return null
        }
        // Text that is not JSON, or JSON that is not an object (such as an array), throws a
        // RuntimeException here and yields null instead.
        val json: JsonObject = try {
            JsonParser.parseString(content).asJsonObject
        } catch (e: RuntimeException) {
            return null
        }
        // A JSON object without actionType is not taken as a call signal.
        if (!json.has("actionType")) {
            return null
        }
        // For example, {"actionType":18,"peerIMUserId":"a","level":3} gives CoupleUpdateEvent("a",
        // 3, false): a missing field falls back to empty, 0 or false. A number not in AudioType,
        // such as 99, still reaches the else branch.
        return when (json.get("actionType").asInt) {
            AudioType.COUPLE_UPDATE.value -> CoupleUpdateEvent(
                json.get("peerIMUserId")?.asString.orEmpty(),
                json.get("level")?.asInt ?: 0,
                json.get("upgrade")?.asBoolean ?: false,
            )
            AudioType.DIALOG.value -> DialogEvent(
                json.get("title")?.asString.orEmpty(),
                json.get("message")?.asString.orEmpty(),
            )
            else -> CallNotificationEvent(gson.fromJson(json, AudioCallInfo::class.java))
        }
    }

    /**
     * Posts the signal's event sticky, so a call screen that opens because of it still gets it; the
     * screens remove it once handled. Returns the event, or null when there was none.
     */
    fun post(content: String?): SignalMessageEvent? {
        val event = convert(content) ?: return null
        // EventBus keeps one sticky event per class, so a new event of the same kind replaces an
        // earlier one that was not yet removed.
        EventBus.getDefault().postSticky(event)
        return event
    }

    /**
     * The IM listener for call signals: a received SignalMessage has its event posted; other
     * messages are left to the other listeners.
     */
    val receiver = RongIMClient.OnReceiveMessageListener { message, _ ->
        val content = message.content
        // The message counts as handled even when convert finds no event, since true is returned
        // whatever post gives back.
        if (content is SignalMessage) {
            post(content.content)
            true
        } else {
            false
        }
    }
}
