package fate

/**
 * Posted on the EventBus when a fate conversation was read or got a new voice message, so the
 * conversation list clears its unread count and shows the last voice message.
 */
data class FateEvent(
    val logId: Int,
    val lastAudioMsg: String? = null,
)
