package com.welvidor.ivp.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A chat partner as the IM screens use it: id is the numeric user id, imUserId the IM target id
 * ("etp" + id for alias users).
 */
@Parcelize
data class IMUser(
    var id: Long = 0,
    var imUserId: String = "",
    var level: Int = 0,
    var richlevel: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var bgAvatar: String? = null,
    var authentication: Int = 0,
    var vip: Int = 0,
    var goodnum: Int = 0,
    var alias: Boolean = false,
    var operator: Boolean = false,
    var member: Boolean = false,
    var vipType: Int = 0,
    var distanceDesc: String = "",
    var distance: String = "",
    var identity: Int = 0,
    var isAnchor: Boolean = false,
) : Parcelable
