package com.welvidor.rongim.message.parse

/**
 * Temporary holder to get target/sender user info.
 */
data class IMMessageRawUser(
    val ti: String,
    val tiAvatar: String,
    val tiName: String,
    val fi: String,
    val fiAvatar: String,
    val fiName: String,
)
