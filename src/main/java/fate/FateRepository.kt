/*
 * Keeps per-conversation unread counts in the FateInfoDao table, with each row tagged with the
 * current user's id. An incoming message raises its conversation's count by reading the row and
 * writing it back. Reads default to zero when a conversation has no row.
 */
package fate

import app.ivp.UserSession
import com.welvidor.ivp.core.data.FateInfo
import com.welvidor.ivp.core.data.dao.FateInfoDao
import com.welvidor.rongim.message.IMFateMessage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Unread counts of the fate conversations of the signed-in user, kept in the local database.
 */
@Singleton
class FateRepository @Inject constructor(
    private val fateInfoDao: FateInfoDao,
) {

    /** Counts an incoming fate message as unread in its conversation. */
    suspend fun handleFateMessage(fateMessage: IMFateMessage) {
        val current = fateInfoDao.getFateInfo(fateMessage.logId)
        // A missing row counts as zero, so the first message stores 1, and a row holding 3 becomes
        // 4.
        val unread = (current?.unreadNum ?: 0) + 1
        fateInfoDao.insert(FateInfo(fateMessage.logId, unread, UserSession.getUserId()))
    }

    suspend fun getUnreadCount(conversationId: Int): Int =
        fateInfoDao.getFateInfo(conversationId)?.unreadNum ?: 0

    /**
     * Passes the current user's id, the same id that handleFateMessage writes into each row.
     */
    suspend fun getTotalUnreadCount(): Int = fateInfoDao.totalUnreadCount(UserSession.getUserId())

    suspend fun clearUnreadCount(conversationId: Int) {
        fateInfoDao.clearUnreadCount(conversationId)
    }

    suspend fun deleteFate(conversationId: Int) {
        fateInfoDao.deleteById(conversationId)
    }
}
