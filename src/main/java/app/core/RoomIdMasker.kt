/*
 * Returns the id unchanged, so the key for unread state and the id used to join the room always
 * match.
 */
package app.core

/**
 * The id under which a room's unread state is kept: the room's id as the chat room joins it
 * (ChatRoomManager.join, the IM's chat-room target).
 */
object RoomIdMasker {
    @JvmStatic
    fun maskRoomId(roomId: String): String = roomId
}
