package com.welvidor.natives.ivp.common.bean.response

/**
 * The carrier one-key login result; token is sent to the server to log in.
 */
data class ShanYanLoginStatus(
    val token: String = "",
)
