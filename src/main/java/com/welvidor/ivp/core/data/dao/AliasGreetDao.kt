package com.welvidor.ivp.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welvidor.ivp.core.data.AliasGreeting

@Dao
interface AliasGreetDao {
    @Query("SELECT * FROM alias_greet WHERE userId = :userId")
    suspend fun getAllGreetings(userId: String): List<AliasGreeting>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(greeting: AliasGreeting)

    @Delete
    suspend fun delete(greeting: AliasGreeting)
}
