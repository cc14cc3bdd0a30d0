package api

import app.http.ServiceHub
import okhttp3.OkHttpClient

/**
 * OkHttp clients for callers outside Retrofit, such as the web socket.
 */
object OkHttpClientProvider {

    /**
     * A client built from the shared client, so it shares its connection pool and dispatcher.
     */
    @JvmStatic
    fun create(): OkHttpClient = ServiceHub.getInstance().client.newBuilder().build()
}
