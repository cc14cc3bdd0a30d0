package event

/**
 * Posted on the event bus when a share has gone through.
 */
class ShareSuccessEvent
