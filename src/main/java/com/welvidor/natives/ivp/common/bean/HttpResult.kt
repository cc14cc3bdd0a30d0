/*
 * Success holds data, Failure holds a code and message, and Error holds an exception.
 */
package com.welvidor.natives.ivp.common.bean

sealed class HttpResult<out R> {
    data class Success<out T>(val data: T) : HttpResult<T>()
    /**
     * Typed Nothing, so covariance lets it stand for any HttpResult<T>.
     */
    data class Failure(val code: Int, val message: String) : HttpResult<Nothing>()
    data class Error(val exception: Exception) : HttpResult<Nothing>()
}
