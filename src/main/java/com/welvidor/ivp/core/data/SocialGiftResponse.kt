package com.welvidor.ivp.core.data

/**
 * The gift list request's answer: the list version, the gifts shown and hidden, and the paths of
 * the gifts' images (giftShowPath) and animations (giftPlayPath).
 */
data class SocialGiftResponse(
    val version: Int,
    val giftShowPath: String,
    val giftPlayPath: String,
    val giftList: List<SocialGiftBean>?,
    val notShowGiftList: List<SocialGiftBean>?,
)
