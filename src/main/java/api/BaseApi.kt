/*
 * Both fields are created once per instance when a subclass is constructed, and JvmField exposes
 * them to Java as plain fields without getters.
 */
package api

import app.core.AppLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Base of the service hub: the shared OkHttpClient that each service's client is built from with
 * newBuilder, and the logging interceptor that each service adds last.
 */
abstract class BaseApi {

    @JvmField
    val client: OkHttpClient = OkHttpClient()

    /** Logs each request and response with its body through AppLogger. */
    @JvmField
    val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor { message -> AppLogger.log(message) }.apply {
            // BODY logs the headers and whole bodies of each request and reply, so every payload
            // reaches AppLogger.log.
            level = HttpLoggingInterceptor.Level.BODY
        }
}
