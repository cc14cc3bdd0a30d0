/*
 * Result of claiming a stored gift: the amount received and its income type.
 */
package com.welvidor.ivp.core.api.model

data class ReceiveStoreGiftResponse(
    val recvAmount: Int = 0,
    val incomeType: Int = 0,
)
