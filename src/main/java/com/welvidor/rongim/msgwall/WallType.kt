package com.welvidor.rongim.msgwall

/**
 * Kinds of message wall entries, by the number the server sends in MessageWallModel.type.
 */
enum class WallType(val value: Int) {
    /** A user sent a gift to another user. */
    GIFT(1),

    /** A user finished a recharge task. */
    RECHARGE(2),

    /** A user became a member. */
    MEMBER(3),
}
