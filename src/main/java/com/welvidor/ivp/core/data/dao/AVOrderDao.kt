package com.welvidor.ivp.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.welvidor.ivp.core.data.AVOrder
import kotlinx.coroutines.flow.Flow

@Dao
interface AVOrderDao {

    @Query("SELECT * FROM orders WHERE from_user_id = :userId")
    fun getUserOrder(userId: String): AVOrder?

    @Query("SELECT * FROM orders")
    fun getAllOrders(): List<AVOrder>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(avOrder: AVOrder)

    @Transaction
    suspend fun deletePreOrderThenInsert(avOrder: AVOrder) {
        deleteUserOrder(avOrder.fromUserId)
        insert(avOrder)
    }

    @Update
    suspend fun update(avOrder: AVOrder)

    @Delete
    suspend fun delete(avOrder: AVOrder)

    @Query("DELETE FROM orders WHERE from_user_id = :userId")
    suspend fun deleteUserOrder(userId: String)

    @Query("DELETE FROM orders")
    fun clear()

    @Query("SELECT * FROM orders")
    fun getAllOrdersFlow(): Flow<List<AVOrder>>
}
