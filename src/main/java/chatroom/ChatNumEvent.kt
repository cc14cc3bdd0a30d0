package chatroom

/**
 * Posted on the EventBus after a red packet was sent: the number of chat-room messages the sender
 * may now send.
 */
data class ChatNumEvent(val chatNum: Int)
