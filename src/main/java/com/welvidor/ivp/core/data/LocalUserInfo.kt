package com.welvidor.ivp.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What this device remembers about a chat partner: whether a message was already sent to them.
 */
@Entity(tableName = "local_user")
data class LocalUserInfo(
    @PrimaryKey
    val userId: String,
    var sentMessage: Boolean,
)
