/*
 * Applied with compose to an Observable of ResponseInfo. map checks the code and picks the
 * payload; observeOn then moves delivery to the main thread. The check and the conversion
 * therefore run on the upstream thread, and only results and errors are switched.
 */
package rx;

import com.google.gson.Gson;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.http.ApiException;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unwraps an open-API reply (ResponseInfo, success code 200) on the main thread: a typed payload
 * is passed on as it is, a payload without a type (a JSON object the converter left as a map) as
 * a JSONObject. Any other code ends the stream with an ApiException. The transformer is raw, so
 * the caller's observer decides the payload's type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ResponseTransformer<T> implements ObservableTransformer {
    public static final int SUCCESS_CODE = 200;

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.map(reply -> {
            // Items must be ResponseInfo; anything else fails this cast and ends the stream.
            ResponseInfo info = (ResponseInfo) reply;
            if (info.getCode() != SUCCESS_CODE) {
                throw new ApiException(info.getCode(), info.getMessage());
            }
            Object data = info.getData();
            // Gson reads an untyped object as a map with numbers as doubles, so data {count: 3}
            // reaches the JSONObject as count 3.0.
            if (data instanceof Map) {
                try {
                    return new JSONObject(new Gson().toJson(data));
                } catch (JSONException e) {
                    // Wrapped unchecked, so a failed conversion also ends the stream through
                    // onError.
                    throw new IllegalStateException(e);
                }
            }
            return data;
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
