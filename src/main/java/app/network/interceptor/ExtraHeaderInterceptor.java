/*
 * Interceptor that adds every entry of a caller-supplied map to each request's URL before
 * continuing the chain.
 */
package app.network.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ExtraHeaderInterceptor implements Interceptor {
    /**
     * The map is kept by reference, so entries the caller adds or removes later affect later
     * requests. HashMap iteration order decides the parameter order.
     */
    public final HashMap<String, String> headers;

    public ExtraHeaderInterceptor(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // the entries are added to the request URL as query parameters
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();

        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Concatenating with "" turns a null value into the text "null" instead of failing.
            urlBuilder.addQueryParameter(entry.getKey(), "" + entry.getValue());
        }

        Request request = originalRequest.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }
}
