package heartbeat

/** What a call heartbeat found, posted on EventBus for the call screens. */
sealed class HeartbeatEvent

/** The server no longer runs the call inviteId: it has ended. */
data class InviteEndEvent(val inviteId: String) : HeartbeatEvent()

/** One heartbeat's result: error is null when the server answered, else why it failed. */
data class HeartbeatResultEvent(val error: String?) : HeartbeatEvent()
