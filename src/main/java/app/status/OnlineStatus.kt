package app.status

/** A user's presence as the server codes it. */
enum class OnlineStatus(val code: Int) {
    OFFLINE(0),
    ONLINE(1),

    /** In a call. */
    BUSY(2),
}
