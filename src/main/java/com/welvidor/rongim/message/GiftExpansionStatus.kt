/*
 * Each state carries an explicit int value, 0 to 2, that stands for it in the expansion.
 */
package com.welvidor.rongim.message

/**
 * The state of a gift message kept in its expansion: sent and not yet taken, taken by the
 * receiver, or no longer to be taken.
 */
enum class GiftExpansionStatus(val value: Int) {
    INITIAL(0),
    RECEIVED(1),
    TIMEOUT(2),
}
