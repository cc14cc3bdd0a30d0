package com.welvidor.ivp.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unread count of one fate conversation of the user uid.
 */
@Entity(tableName = "fate_info")
data class FateInfo(
    @PrimaryKey
    @ColumnInfo(name = "conversation_id")
    val conversationId: Int,
    @ColumnInfo(name = "unread_num")
    val unreadNum: Int,
    val uid: Int,
)
