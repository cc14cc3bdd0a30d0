package com.welvidor.ivp.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A greeting sent by userId to targetId at startMills (milliseconds since the epoch).
 */
@Entity(tableName = "alias_greet")
data class AliasGreeting(
    @PrimaryKey
    val userId: String,
    val targetId: String,
    val startMills: Long,
)
