package conversation

import com.welvidor.ivp.core.data.IMUser
import io.rong.imlib.model.Conversation

/**
 * One row of the conversation list as item_conversation_list binds it: the conversation, its
 * partner (null until known; a remark stands in the nickname), the latest message's text, its
 * time and the unread count.
 */
data class ConversationItem(
    val conversation: Conversation,
    val user: IMUser?,
    val content: String,
    val timeText: String,
    val unreadCount: Int,
)
