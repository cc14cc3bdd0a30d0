/*
 * OkHttp interceptor that adds the session token, the user id and device fields as query
 * parameters to every outgoing request, then continues the chain with the rewritten request.
 * Values are read from the static session and device holders on each call, so any change to them
 * applies from the next request on.
 */
package app.network.interceptor;

import androidx.compose.runtime.internal.StabilityInferred;

import app.core2.DeviceInfo;
import app.ivp.UserSession;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class CommonParamsInterceptor implements Interceptor {
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        // A user id of 0 is sent as "-1"; any other id is sent as its decimal text.
        String userId = UserSession.getUserId() == 0 ? "-1" : UserSession.getUserId() + "";
        // common parameters are appended to the request URL as query parameters
        HttpUrl.Builder builder = request
                .url()
                .newBuilder()
                .addQueryParameter("token", UserSession.getToken())
                .addQueryParameter("userId", userId)
                .addQueryParameter("vendorId", DeviceInfo.getVendorId())
                .addQueryParameter("VERS", DeviceInfo.getVers())
                .addQueryParameter("fromType", DeviceInfo.fromType + "")
                .addQueryParameter("imei", DeviceInfo.getImei())
                .addQueryParameter("osVersion", DeviceInfo.getOsVersion())
                .addQueryParameter("model", DeviceInfo.getModel())
                .addQueryParameter("platform", "android")
                .addQueryParameter("version", "7.0")
                .addQueryParameter("imType", "1");
        // addQueryParameter appends rather than replaces, so a URL that already carries one of
        // these names ends up with both values.
        HttpUrl url = builder.build();
        Request newRequest = request
                .newBuilder()
                .url(url)
                .build();
        return chain.proceed(newRequest);
    }
}
