/*
 * Extension wrappers that pass the receiver and the callback to ResultHandler unchanged.
 */
package app.http

import com.welvidor.natives.ivp.common.bean.HttpResult

// Kotlin call forms of ResultHandler: its callers write them as extensions of HttpResult.

fun <R> HttpResult<R>.handleSuccess(onSuccess: (HttpResult.Success<R>) -> Unit) =
    ResultHandler.handleSuccess(this, onSuccess)

/**
 * onSuccess defaults to null, so callers may call this with no argument.
 */
fun <R> HttpResult<R>.handleSuccessIfPresent(onSuccess: ((HttpResult.Success<R>) -> Unit)? = null) =
    ResultHandler.handleSuccessIfPresent(this, onSuccess)
