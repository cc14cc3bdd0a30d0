package com.welvidor.ivp.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welvidor.ivp.core.data.Remark

@Dao
interface RemarkDao {
    @Query("SELECT * FROM remark WHERE userId=:userId")
    suspend fun getRemark(userId: String): Remark?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRemark(remark: Remark)

    @Update
    suspend fun updateRemark(remark: Remark)
}
