/*
 * A plain data class for a message's extra JSON. Every field, and fromType inside limit, is
 * nullable with a null default, so readers must handle each one being absent.
 */
package com.welvidor.rongim.message.parse

/**
 * The extra JSON an IM message carries:
 * - greeting / autoGreeting: 1 for a greeting, and for an automatic one;
 * - section: the message's section (MessageSection: call, like);
 * - limit: which apps may show it (fromType, "0000" for all);
 * - version: the sender app's version (only its first digit is read);
 * - filterMySelfMsg: 0 lets the sender's own client show the message too;
 * - msgId: the server's id of the message;
 * - increment: what the message added to the intimacy, e.g. "+3".
 */
data class IMMessageExtra(
    val greeting: Int? = null,
    val autoGreeting: Int? = null,
    val section: String? = null,
    val limit: Limit? = null,
    val version: String? = null,
    val filterMySelfMsg: Int? = null,
    val msgId: String? = null,
    val increment: String? = null,
) {
    /**
     * Holds fromType as its own object, matching the nested limit object of the extra.
     */
    data class Limit(
        val fromType: String? = null,
    )
}
