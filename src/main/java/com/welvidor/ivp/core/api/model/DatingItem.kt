package com.welvidor.ivp.core.api.model

/**
 * A user of the recommended and nearby lists. active 1 means online; hasGreeting turns 1 once the
 * user has been greeted.
 */
data class DatingItem(
    val userId: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val active: Int = 0,
    val onlineStatus: Int = 0,
    val auth: Int = 0,
    val member: Int = 0,
    val vipType: Int = 0,
    val audioSign: AudioSign? = null,
    val signature: String = "",
    val geoState: Int = 0,
    val area: String = "",
    val age: Int = 0,
    val height: Int = 0,
    val vocation: String = "",
    val distanceDesc: String? = null,
    val isTop: Int = 0,
    var hasGreeting: Int = 0,
)
