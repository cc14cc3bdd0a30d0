package com.welvidor.ivp.core.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.HashMap

/**
 * 备注
 */
@Entity(tableName = "remark")
data class Remark(
    @PrimaryKey(autoGenerate = false) var userId: String,
    @TypeConverters(HashMapTypeConverter::class)
    var remarks: HashMap<String, String>
)
