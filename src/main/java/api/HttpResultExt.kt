/*
 * Lets Kotlin callers write result.onHasData { ... } rather than passing the result to
 * ResultHandler.handleSuccessIfPresent themselves.
 */
package api

import app.http.ResultHandler
import com.welvidor.natives.ivp.common.bean.HttpResult

/**
 * Runs [onData] with a Success result; any other result goes to the common error handling
 * (ResultHandler.handleSuccessIfPresent).
 */
fun <T> HttpResult<T>.onHasData(onData: (HttpResult.Success<T>) -> Unit) {
    ResultHandler.handleSuccessIfPresent(this, onData)
}
