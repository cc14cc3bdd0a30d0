package com.welvidor.natives.ivp.common.bean

/**
 * The server's reply envelope: a business code, a message and the payload.
 */
data class ResponseInfo<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T,
    val responsestamp: String? = null,
)
