package com.welvidor.ivp.core.api.model

/**
 * userId may carry the etp prefix.
 */
data class RedPacketRankItem(
    val userId: String = "",
    val avatar: String = "",
    val nickname: String = "",
    val gender: String = "",
    val coin: Int = 0,
)
