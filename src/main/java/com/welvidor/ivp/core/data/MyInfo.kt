/*
 * Holds a user's profile as mutable fields whose defaults let an empty instance be built and
 * filled in later.
 */
package com.welvidor.ivp.core.data

import badge.BadgeType

/**
 * memberType stores a BadgeType's Int value and defaults to NONE's.
 */
data class MyInfo(
    var userId: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var auth: Boolean = false,
    var age: Int = 0,
    var gender: String = "男",
    var location: String = "",
    var memberType: Int = BadgeType.NONE.value,
    var realNameStatus: Int = 0,
    var userDisturbOpen: Boolean? = null,
    var zaltatra: Boolean = false,
    var planeGame: Boolean = false,
    var planeGameUrl: String = "",
    var hideLocation: Boolean = false,
)
