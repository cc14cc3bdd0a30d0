/*
 * Branches on the result's kind. Because the function is inline, a bare return inside the block
 * leaves the calling function.
 */
package http

import app.http.handleResultError
import com.welvidor.natives.ivp.common.bean.HttpResult

/**
 * Runs the block with a successful result's data; any other result goes to the common error
 * handling (toasts, forced sign-out).
 */
inline fun <T> handleResult(result: HttpResult<T>, block: (T) -> Unit) {
    if (result is HttpResult.Success) {
        block(result.data)
    } else {
        handleResultError(result)
    }
}
