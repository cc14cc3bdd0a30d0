package com.welvidor.ivp.core.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.welvidor.ivp.core.data.FateInfo

@Dao
interface FateInfoDao {

    @Query("SELECT * FROM fate_info WHERE conversation_id = :conversationId")
    suspend fun getFateInfo(conversationId: Int): FateInfo?

    @Update
    suspend fun update(fateInfo: FateInfo)

    @Transaction
    suspend fun clearUnreadCount(conversationId: Int) {
        getFateInfo(conversationId)?.copy(unreadNum = 0)?.let { update(it) }
    }

    @Delete
    suspend fun delete(fateInfo: FateInfo)

    @Transaction
    suspend fun deleteById(conversationId: Int) {
        getFateInfo(conversationId)?.let { delete(it) }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(fateInfo: FateInfo)

    @Query("SELECT SUM(unread_num) FROM FATE_INFO WHERE uid = :uid")
    fun totalUnreadCountLiveData(uid: Int): LiveData<Int>

    @Query("SELECT SUM(unread_num) FROM FATE_INFO WHERE uid = :uid")
    suspend fun totalUnreadCount(uid: Int): Int
}
