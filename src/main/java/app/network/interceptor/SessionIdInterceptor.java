/*
 * Interceptor that sets the sessionId header from the current user session on every request, then
 * continues the chain.
 */
package app.network.interceptor;

import app.ivp.UserSession;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class SessionIdInterceptor implements Interceptor {

    @Inject
    public SessionIdInterceptor() {
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        // header() replaces any sessionId header already on the request rather than adding a
        // second one.
        Request request = chain
                .request()
                .newBuilder()
                .header("sessionId", UserSession.getSession().getSessionId())
                .build();
        return chain.proceed(request);
    }
}
