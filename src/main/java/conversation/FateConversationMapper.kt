package conversation

import com.welvidor.ivp.core.api.model.FateConversationBean
import com.welvidor.rongim.message.IMFateMessage
import fate.FateRepository

/**
 * Builds fate list rows from the server's conversations and from incoming fate messages.
 */
object FateConversationMapper {

    /** Rows of one page, each with its unread count from the local store. */
    suspend fun mapConversations(
        beans: List<FateConversationBean>,
        fateRepository: FateRepository,
    ): List<FateConversationItem> = beans.map { bean ->
        FateConversationItem(
            logId = bean.logId,
            userId = bean.otherUserId,
            nickname = bean.otherNickName,
            avatarUrl = bean.otherAvatar,
            memberType = bean.otherVipType,
            message = bean.content,
            unreadCount = fateRepository.getUnreadCount(bean.logId),
            hasFateTag = bean.edgeFlag == 1,
        )
    }

    /** A new row for a message from a user not yet in the list, counted unread. */
    fun createConversation(message: IMFateMessage): FateConversationItem = FateConversationItem(
        logId = message.logId,
        userId = message.fromUserId,
        nickname = message.fromNickName,
        avatarUrl = message.fromAvatar,
        memberType = message.fromVipType,
        message = message.content,
        unreadCount = 1,
        hasFateTag = message.edgeFlag == 1,
    )

    /** The row with the new message as its last one and one more unread. */
    fun mergeMessage(message: IMFateMessage, item: FateConversationItem): FateConversationItem =
        item.copy(
            nickname = message.fromNickName,
            avatarUrl = message.fromAvatar,
            memberType = message.fromVipType,
            message = message.content,
            unreadCount = item.unreadCount + 1,
            hasFateTag = item.hasFateTag || message.edgeFlag == 1,
        )
}
