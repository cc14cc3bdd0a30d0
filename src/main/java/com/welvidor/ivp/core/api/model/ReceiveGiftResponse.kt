package com.welvidor.ivp.core.api.model

/**
 * Reply of the IM gift claim: result 0 claimed, 1 expired or already claimed, -1 server error.
 */
data class ReceiveGiftResponse(
    val result: Int = 0,
    val recvAmount: Int = 0,
    val incomeType: Int = 0,
)
