/*
 * Immutable record of a from user and a to user, each with avatar, nickname, id and integer type;
 * only the from side has a birthday.
 */
package com.welvidor.ivp.core.api.model

data class SameBirthMatchingResult(
    val fromAvatar: String,
    val fromBirthday: String,
    val fromNickName: String,
    val fromUserId: String,
    val fromUserType: Int,
    val matchingDesc: SameBirthMatchingDesc,
    val toAvatar: String,
    val toNickName: String,
    val toUserId: String,
    val toUserType: Int
)
