/*
 * Each reply's code is checked inside map, on whatever thread upstream emits on, and only after
 * that does delivery move to the main thread.
 */
package app.rx

import com.welvidor.natives.ivp.common.bean.ResponseInfo
import com.welvidor.natives.ivp.common.http.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Unwraps an open-API (ACID) reply on the main thread: code 200 gives the reply's data, or the
 * reply itself when its fields stand at the top level without data; any other code ends the
 * stream with an ApiException carrying the reply's code and message.
 */
class ApiTransformer<T> : ObservableTransformer<ResponseInfo<T>, Any> {

    override fun apply(upstream: Observable<ResponseInfo<T>>): ObservableSource<Any> =
        upstream.map { response ->
            if (response.code != SUCCESS_CODE) {
                // Thrown inside map, so RxJava ends the stream with onError. For example, code 500
                // with message "busy" becomes ApiException(500, "busy").
                throw ApiException(response.code, response.message)
            }
            // The output type is Any because either value can come out: code 200 with null data
            // emits the ResponseInfo itself.
            response.data ?: response
        }.observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** The open API's success code. */
        const val SUCCESS_CODE = 200
    }
}
