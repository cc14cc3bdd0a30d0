package com.welvidor.ivp.core.api.model

/** Result of sending a gift in a call: amount is the balance left after it. */
data class AudioSendGiftResponse(
    val amount: Long = 0,
)
