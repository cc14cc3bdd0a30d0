/*
 * Built only through the nested Builder, which starts with logging off. The Builder's settings are
 * copied into final fields, so a built interceptor's behaviour never changes afterwards.
 */
package app.monitor;

import android.content.Context;

import app.core.AppLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The first interceptor of every service client: where logging is on, it logs each request's
 * method and URL, then the response code and the time taken.
 */
public final class HttpConfig implements Interceptor {
    public final Context context;
    public final boolean logEnabled;

    private HttpConfig(Builder builder) {
        this.context = builder.context;
        this.logEnabled = builder.logEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!logEnabled) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        AppLogger.log("http", "--> " + request.method() + " " + request.url());
        // If proceed throws, the exception passes up unchanged and no response line is logged.
        Response response = chain.proceed(request);
        // Nanoseconds are divided down to whole milliseconds and truncated, so 2,499,999 ns logs
        // as "2ms". nanoTime is monotonic, so clock changes cannot skew the duration.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        AppLogger.log("http", "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }

    public static final class Builder {
        public final Context context;
        public boolean logEnabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
