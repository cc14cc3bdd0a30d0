package com.welvidor.ivp.core.data

/**
 * A gift as the gift list request returns it.
 */
data class SocialGiftBean(
    val giftSn: Int,
    val giftName: String,
    val giftSendCur: Int,
    val weiXinType: Int,
)
