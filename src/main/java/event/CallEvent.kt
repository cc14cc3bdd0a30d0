/*
 * Models each step of a call as an immutable record stamped with the time it was built, so a list
 * of them keeps both order and timing. The state and update classes carry the call engine's enums,
 * streams and users as they were received, with a raw error code where one applies. Notice and
 * Message hold free text. Because the base is sealed, a consumer can cover every kind in one
 * exhaustive when.
 */
package event

import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

/**
 * One entry of a call's event log: what the call engine reported (room, streams, users) and the
 * notes the call screens add, in the order they happened.
 */
sealed class CallEvent {
    /** When the entry was made (epoch milliseconds). */
    val time: Long = System.currentTimeMillis()

    /**
     * time is declared in the base body, outside the constructor, so data-class equality ignores
     * it: two PlayerState events with the same stream, state and code compare equal even when made
     * seconds apart.
     */
    data class PlayerState(val streamID: String?, val state: ZegoPlayerState?, val errorCode: Int) : CallEvent()

    data class PublisherState(val streamID: String?, val state: ZegoPublisherState?, val errorCode: Int) : CallEvent()

    data class RoomState(val roomID: String?, val state: ZegoRoomState?, val errorCode: Int) : CallEvent()

    data class StreamUpdate(val roomID: String?, val updateType: ZegoUpdateType?, val streams: List<ZegoStream>?) : CallEvent()

    data class UserUpdate(val roomID: String?, val updateType: ZegoUpdateType?, val users: List<ZegoUser>?) : CallEvent()

    data class CameraEnabled(val enabled: Boolean) : CallEvent()

    /** Something the screen noticed (a user left, the call timed out). */
    data class Notice(val text: String) : CallEvent()

    /** A message, e.g. an error reported by the server. */
    data class Message(val text: String?) : CallEvent()
}
