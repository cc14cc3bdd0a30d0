package com.welvidor.ivp.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A pending call order from one user, kept until expireTime (seconds since the epoch).
 */
@Entity(tableName = "orders")
data class AVOrder(
    @PrimaryKey
    @ColumnInfo(name = "from_user_id")
    val fromUserId: String,
    val video: Boolean,
    val expireTime: Long,
)
