package com.welvidor.ivp.core.api.model

/**
 * Result of sending a gift: result 0 sent, 1 balance too low, 3 blocked by the receiver.
 * currency is the balance left, content the gift message and usn its serial number.
 */
data class IMSendGiftResponse(
    val result: Int = 0,
    val message: String? = null,
    val content: String? = null,
    val currency: Long = 0,
    val usn: String = "",
)
