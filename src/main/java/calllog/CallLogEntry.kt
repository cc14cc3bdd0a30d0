/*
 * Models one call-log line as a sealed family. Each subclass fixes the level and builds the
 * message text from its argument, and every entry stamps its own time.
 */
package calllog

/** One line of a call's log: when it happened, how serious it is, and what happened. */
sealed class CallLogEntry(val level: Level, val message: String) {

    /**
     * Taken when the entry is constructed, in milliseconds since the epoch.
     */
    val time: Long = System.currentTimeMillis()

    enum class Level(val label: String) {
        INFO("INFO"),
        ERROR("ERROR"),
    }

    class Message(text: String) : CallLogEntry(Level.INFO, text)

    class Error(text: String) : CallLogEntry(Level.ERROR, text)

    class Play(streamId: String) : CallLogEntry(Level.INFO, "play stream $streamId")

    class Publish(streamId: String) : CallLogEntry(Level.INFO, "publish stream $streamId")

    class ConnectSuccess(inviteId: String) : CallLogEntry(Level.INFO, "connect success $inviteId")

    class StartChat(userId: Int) : CallLogEntry(Level.INFO, "start chat $userId")

    /**
     * Logged at ERROR with its reason appended, e.g. SelfRefuse("busy") has message "connect
     * refused: busy".
     */
    class SelfRefuse(reason: String) : CallLogEntry(Level.ERROR, "connect refused: $reason")

    class Leave(reason: String) : CallLogEntry(Level.INFO, "leave room: $reason")
}
