package com.welvidor.ivp.core.api.model

/**
 * The fate card state: days left on the card, today's replies, what may still be received and
 * sent, and the search filter.
 */
data class FateResponse(
    val remainDayNum: Int = 0,
    val dayData: Int = 0,
    val remainReceiveNum: Int = 0,
    val remainSendNum: Int = 0,
    val seekCondition: SeekCondition? = null,
    /** What the fate card grants, one entry a privilege. */
    val privilegeList: List<SeekVipPrivilegeItem> = emptyList(),
    /** Prices of the card's levels: normal, boost. */
    val priceList: List<Int> = emptyList(),
)
