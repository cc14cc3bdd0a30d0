package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A chat partner as the server describes them, cached on the device (ObjectBox) under targetId,
 * their IM id ("etp" + userId for alias users).
 */
@Entity
data class RemoteIMUser(
    @Id
    var id: Long = 0,
    var targetId: String = "",
    var userId: String = "",
    var alias: Int = 0,
    var cpLevel: Int = 0,
    var level: Int = 0,
    var richLevel: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var bgAvatar: String = "",
    var authentication: Int = 0,
    var goodnum: Int = 0,
    var vip: Int = 0,
    var vipType: Int = 0,
    var operator: Int = 0,
    var distanceDesc: String? = null,
)
