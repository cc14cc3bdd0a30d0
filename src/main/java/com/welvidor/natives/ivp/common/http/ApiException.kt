package com.welvidor.natives.ivp.common.http

/**
 * A reply whose business code is not a success: the server's code and message.
 */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
