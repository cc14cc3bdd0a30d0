/*
 * Interceptor that logs a fixed message for each request and passes the request on unchanged.
 * bodyToString renders a request body as UTF-8 text.
 */
package app.network.interceptor;

import app.core.Logger2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public class DebugLogInterceptor implements Interceptor {

    public static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Writes the body into an in-memory okio Buffer and reads it back as UTF-8. It returns "body
     * null" for a null body and "did not work" if writing fails.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            if (request == null) return "body null";
            final Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Logger2.log("not debug environment");
        return chain.proceed(chain.request());
    }
}
