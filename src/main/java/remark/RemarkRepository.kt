/*
 * Every change loads the signed-in user's whole row through RemarkDao, edits its map in memory and
 * writes the row back with insertRemark.
 */
package remark

import app.ivp.UserSession
import com.welvidor.ivp.core.data.Remark
import com.welvidor.ivp.core.data.dao.RemarkDao
import javax.inject.Inject

/**
 * The remark names the signed-in user gives other users, kept on this device: one row per
 * signed-in user, whose map goes from the other user's id to the name.
 */
class RemarkRepository @Inject constructor(
    private val remarkDao: RemarkDao,
) {
    /** The name given to the user, or null when there is none. */
    suspend fun getRemark(targetId: String): String? =
        remarkDao.getRemark(ownerId())?.remarks?.get(targetId)

    suspend fun saveRemark(targetId: String, remark: String) {
        // When no row exists yet, a new one with an empty map is made, so the first remark creates
        // the row.
        val row = remarkDao.getRemark(ownerId()) ?: Remark(ownerId(), HashMap())
        row.remarks[targetId] = remark
        remarkDao.insertRemark(row)
    }

    suspend fun deleteRemark(targetId: String) {
        val row = remarkDao.getRemark(ownerId()) ?: return
        // Only a key that was present causes a write; deleting an unknown id writes nothing.
        if (row.remarks.remove(targetId) != null) {
            remarkDao.insertRemark(row)
        }
    }

    private fun ownerId(): String = UserSession.getUserId().toString()
}
