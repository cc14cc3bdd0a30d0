/*
 * Holds a gift sent in a call: sender and receiver names plus the gift's number and name.
 */
package com.welvidor.ivp.core.data

/**
 * A gift sent during a call, as the call's message list shows it.
 */
class CallGift(
    senderName: String,
    receiverName: String,
    val giftSn: Int,
    val giftName: String,
) {
    /**
     * The constructor names are exposed as sender and receiver.
     */
    val sender: String = senderName
    val receiver: String = receiverName
}
