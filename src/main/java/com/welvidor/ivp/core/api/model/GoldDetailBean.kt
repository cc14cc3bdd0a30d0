package com.welvidor.ivp.core.api.model

/**
 * One coin transaction: what it was (title), the coins it added or took (goldNum, negative for
 * spending) and when (addTime).
 */
data class GoldDetailBean(
    val title: String = "",
    val goldNum: Long = 0,
    val addTime: String = "",
)
