/*
 * Unwraps ResponseInfo replies in two ways. As a Function in map, it returns the reply's data or
 * throws ApiException. As a transformer in compose, it applies that same map and then moves
 * delivery to the Android main thread.
 */
package mapper

import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.http.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/**
 * Unwraps the server's reply envelope: a reply with the success code gives its data, any other
 * code ends the stream with an ApiException carrying the reply's code and message.
 * As a map function it unwraps each reply; with compose it also delivers on the main thread.
 */
class ApiResultMapper<T> : ObservableTransformer<ResponseInfo<T>, T>, Function<ResponseInfo<T>, T> {

    /**
     * observeOn follows the map, so unwrapping runs on the upstream's thread and only results and
     * errors hop to the main thread.
     */
    override fun apply(upstream: Observable<ResponseInfo<T>>): ObservableSource<T> =
        upstream.map(this).observeOn(AndroidSchedulers.mainThread())

    override fun apply(response: ResponseInfo<T>): T {
        // Any code but 100000, for example 0 or 100001, throws. A thrown exception inside map
        // reaches the subscriber's onError and ends the stream.
        if (response.code != SUCCESS_CODE) {
            throw ApiException(response.code, response.message)
        }
        // Returned as is. In RxJava 2, a null result from map becomes a NullPointerException
        // error.
        return response.data
    }

    companion object {
        /** The business code of a successful reply. */
        const val SUCCESS_CODE = 100000
    }
}
