/*
 * One guide button: its type, label and a giftSn that may be null.
 */
package com.welvidor.ivp.core.data

data class NetworkActionGuide(
    val btnType: Int,
    val btnDesc: String,
    val giftSn: Int? = null
)
