package com.welvidor.ivp.core.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A gift of the server's gift list, cached in social_gift; hide marks gifts not shown in the panel.
 */
@Entity(tableName = "social_gift")
data class RemoteSocialGift(
    @PrimaryKey
    val giftSn: Int,
    val giftName: String,
    val giftSendCur: Int,
    val weiXinType: Int,
    @ColumnInfo(defaultValue = "0")
    val hide: Boolean,
)
