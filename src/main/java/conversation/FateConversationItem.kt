package conversation

/**
 * One row of the fate conversation list: the other user, the last message and the unread count
 * of the conversation logId.
 */
data class FateConversationItem(
    val logId: Int,
    val userId: String,
    val nickname: String,
    val avatarUrl: String,
    val memberType: Int,
    val message: String,
    val unreadCount: Int,
    val hasFateTag: Boolean,
    val lastAudioMsg: String? = null,
)
