/*
 * User profile record; member and auth are nullable, and only vipType is immutable.
 */
package com.welvidor.ivp.core.api.model

data class TargetUser(
    var avatar: String,
    var nickName: String,
    var userId: String,
    var age: Int,
    var gender: String,
    var area: String,
    var cpLevel: Int,
    var member: Int?,
    var auth: Int?,
    var geoState: Int,
    val vipType: Int,
)
