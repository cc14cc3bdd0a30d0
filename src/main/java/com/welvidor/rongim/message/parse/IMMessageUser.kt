/*
 * Holds a participant's id, avatar and nickname, built by IMMessageParser.getUserFromRawMessage.
 */
package com.welvidor.rongim.message.parse

data class IMMessageUser(
    var userId: String,
    val avatar: String,
    val nickname: String,
)
