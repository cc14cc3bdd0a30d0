/*
 * Tracks one chat-room membership in two fields. roomId is set as soon as join is called, and
 * joined is set only when the IM client reports the outcome. join first leaves a different room it
 * is already in, then asks the client to join; quit asks the client to leave the last room named.
 * Both calls return at once and the callbacks arrive later, so isJoined stays false until success
 * is reported.
 */
package chatroom

import app.core.Logger2
import io.rong.imlib.RongIMClient
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The public chat room the user is in: joins and leaves it through the IM client, whose room
 * messages arrive only while joined.
 */
@Singleton
open class ChatRoomManager @Inject constructor() {

    /**
     * Not cleared by quit, so currentRoomId still names the last room after leaving it.
     */
    private var roomId: String = ""

    private var joined = false

    /** The room joined last, or "" before any. */
    fun currentRoomId(): String = roomId

    fun isJoined(): Boolean = joined

    /** Joins the room (leaving another one first); the callback tells whether it worked. */
    fun join(room: String, callback: ((Boolean) -> Unit)? = null) {
        // Rejoining the same room skips the quit. Switching rooms quits the old one without
        // waiting for its callback.
        if (joined && roomId != room) {
            quit()
        }
        // Set before the reply arrives, so ChatRoomViewModel2.receive already accepts messages for
        // this room while the join is pending.
        roomId = room
        // 50 is how many of the room's latest messages the SDK would fetch on joining.
        RongIMClient.getInstance().joinChatRoom(room, 50, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                Logger2.i("join chat room $room success")
                joined = true
                callback?.invoke(true)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger2.e("join chat room $room error: $errorCode")
                joined = false
                callback?.invoke(false)
            }
        })
    }

    fun quit() {
        if (roomId.isEmpty()) {
            return
        }
        val room = roomId
        // Cleared before the reply. A failed quit is only logged, and the manager still counts
        // itself out of the room.
        joined = false
        RongIMClient.getInstance().quitChatRoom(room, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                Logger2.i("quit chat room $room")
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                Logger2.e("quit chat room $room error: $errorCode")
            }
        })
    }
}
