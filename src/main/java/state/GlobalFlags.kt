package state

/** App-wide switches read by the message banner. */
object GlobalFlags {
    /** While true, no new-message banner is shown. */
    @JvmField
    var hideNotification = false
}
