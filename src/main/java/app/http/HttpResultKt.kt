/*
 * Wraps suspend network calls in an HttpResult and reports failed results to the user. The request
 * helpers run a block that returns a ResponseInfo and compare its code with a success code. That
 * code is 100000 by default, 200 for requestDataAlt, or one the caller passes. They yield Success,
 * Failure with the server's code and message, or Error with the thrown exception.
 * handleResultError then turns a Failure code, or the root cause of an Error, into a toast, and
 * one code also ends the session.
 */
@file:JvmName("HttpResultKt")

package app.http

import app.core.ActivityRegistry
import app.core.AppLogger
import app.core.AppUtils
import app.core.Logger2
import app.core.ToastUtil
import app.core2.AppNavigator
import app.core2.NetworkUtils
import app.ivp.UserSession
import com.welvidor.natives.ivp.common.bean.HttpResult
import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.http.ApiException
import com.welvidor.natives.ivp.sdk.R
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.util.concurrent.CancellationException

/**
 * A Success result matches neither check below and returns without showing anything.
 */
@JvmName("handleResultError")
fun <T> handleResultError(result: HttpResult<T>) {
    if (result is HttpResult.Failure) {
        when (result.code) {
            401, 10032, 10254 -> {
                ToastUtil.showResToast(R.string.imi_toast_common_session_error)
            }
            10021 -> {
                ToastUtil.showResToast(R.string.imi_login_input_mail_error)
            }
            10022 -> {
                ToastUtil.showResToast(R.string.imi_login_input_pswd_error)
            }
            10011 -> {
                ToastUtil.showResToast(R.string.imi_register_error_msg)
            }
            10013 -> {
                ToastUtil.showResToast(R.string.imi_login_register_input_nick_error)
            }
            // This is the only branch that changes state: it opens login, logs the session out,
            // then finishes every tracked activity except the one named by that class string.
            200002 -> {
                ToastUtil.showShortToast("账号已退出")
                AppNavigator.navigateToLogin()
                UserSession.logout()
                ActivityRegistry.getInstance().finishAllExcept("com.welvidor.ivp.login.login.LoginActivity")
            }
            10431 -> ToastUtil.showResToast(R.string.imi_const_tip_charge)
            else -> {
                Logger2.e("error code: ${result.code}")
                if (result.message.isEmpty()) {
                    ToastUtil.showResToast(R.string.imi_toast_common_net_error)
                } else if (!result.message.contains("系统错误") && !result.message.contains("系统异常")) {
                    ToastUtil.showShortToast(result.message)
                } else {
                    ToastUtil.showResToast(R.string.imi_toast_common_server_error)
                }
            }
        }
    }
    if (result is HttpResult.Error) {
        // 处理异常
        Logger2.e("Http error: ${result.exception}")
        // Starts from the exception itself and walks to the deepest cause. An exception without a
        // cause is matched directly.
        var cause: Throwable? = result.exception
        while (cause?.cause != null) {
            cause = cause.cause
        }
        when (cause) {
            is retrofit2.HttpException -> {
                val message = cause.message
                if (message.isNullOrEmpty()) {
                    ToastUtil.showResToast(R.string.imi_toast_common_net_error)
                } else {
                    ToastUtil.showShortToast(message)
                }
            }
            is ApiException, is JSONException, is ParseException -> {
                // 解析错误
                ToastUtil.showResToast(R.string.imi_toast_common_parse_error)
            }
            is java.net.UnknownHostException -> {
                // For the same host-lookup failure, network type 0 picks the network-error toast
                // and any other type picks the server-error toast.
                if (NetworkUtils.getNetworkType(AppUtils.getApplication()) == 0) {
                    ToastUtil.showResToast(R.string.imi_toast_common_net_error)
                } else {
                    ToastUtil.showResToast(R.string.imi_toast_common_server_error)
                }
            }
            is java.net.SocketTimeoutException -> {
                // 连接超时异常
                if (AppLogger.isEnabled()) {
                    ToastUtil.showResToast(R.string.imi_toast_common_net_timeout)
                }
            }
            is NullPointerException -> {
                // Null-pointer causes show no toast at all, and their message reaches the log only
                // in verbose mode.
                cause.printStackTrace()
                if (AppLogger.isVerbose() && cause.message != null) {
                    cause.message?.let { AppLogger.logError(it) }
                }
            }
            else -> {
                // Every other root cause, such as an IllegalStateException thrown by the block,
                // ends in the generic network toast.
                cause?.printStackTrace()
                // 请求错误
                ToastUtil.showResToast(R.string.imi_toast_common_net_error)
            }
        }
    }
}

/**
 * 执行网络请求，并返回成功数据的 [HttpResult]。
 *
 * 业务成功码为 100000。
 *
 * @return [HttpResult.Success] 成功
 */
suspend inline fun <T> requestDataDefault(crossinline block: suspend () -> ResponseInfo<T>) = requestDataCode(block, 100000)

/**
 * 执行网络请求，并返回成功数据的 [HttpResult]。
 *
 * 业务成功码为 200。
 */
suspend inline fun <T> requestDataAlt(crossinline block: suspend () -> ResponseInfo<T>) = requestDataCode(block, 200)

/**
 * 执行网络请求，并返回成功数据的 [HttpResult]。
 *
 * 自定义业务成功码 [code]。
 *
 * @return [HttpResult.Success] 成功
 */
suspend inline fun <T> requestDataCode(
    crossinline block: suspend () -> ResponseInfo<T>,
    code: Int
): HttpResult<T> = try {
    // The block runs inside try, so any Exception it throws becomes an Error instead of reaching
    // the caller.
    val response = block.invoke()
    // Only an exact match counts: a response with code 200 gives Failure(200, message) through
    // requestDataDefault but Success through requestDataAlt.
    if (response.code == code) {
        HttpResult.Success(response.data)
    } else {
        HttpResult.Failure(response.code, response.message)
    }
} catch (e: CancellationException) {
    // It is rethrown ahead of the general catch so that a cancelled coroutine stops instead of
    // being reported as an Error.
    throw e
} catch (e: Exception) {
    HttpResult.Error(e)
}

/**
 * 执行网络请求，并返回 [ResponseInfo] 的 [HttpResult]。
 */
suspend inline fun <T> requestResponse(crossinline block: suspend () -> ResponseInfo<T>): HttpResult<ResponseInfo<T>> =
    requestResponseCode(block, 100000)

/**
 * 执行网络请求，以 [code] 为业务成功码，并返回 [ResponseInfo] 的 [HttpResult]。
 */
suspend inline fun <T> requestResponseCode(
    crossinline block: suspend () -> ResponseInfo<T>,
    code: Int
): HttpResult<ResponseInfo<T>> = try {
    val response = block.invoke()
    if (response.code == code) {
        // Success keeps the whole ResponseInfo, so the caller still has the code and message next
        // to the data.
        HttpResult.Success(response)
    } else {
        HttpResult.Failure(response.code, response.message)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    HttpResult.Error(e)
}

/**
 * 执行网络请求，并将返回的字符串解析为 [JSONObject]，失败时返回空对象。
 */
suspend inline fun requestJson(crossinline block: suspend () -> String): JSONObject =
    try {
        // Any exception, whether from the block or from malformed JSON text, yields an empty
        // JSONObject instead of propagating.
        JSONObject(block.invoke())
    } catch (e: Exception) {
        JSONObject()
    }
