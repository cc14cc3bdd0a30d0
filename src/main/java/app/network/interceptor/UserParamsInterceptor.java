/*
 * Interceptor that adds the user id and device fields as query parameters to every request, plus a
 * status parameter for keep-alive requests. It reads the static session, device and status holders
 * on each call, so it sends their values at the time of the request.
 */
package app.network.interceptor;

import app.core2.DeviceInfo;
import app.im.RongStatusHolder;
import app.ivp.UserSession;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class UserParamsInterceptor implements Interceptor {

    private static final String TAG_KEEP_LIVE = "rongStatus"; // APP保活

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // User id 0 is sent as "-1"; any other id is sent as its decimal text.
        String userId = UserSession.getUserId() == 0 ? "-1" : UserSession.getUserId() + "";
        HttpUrl.Builder builder = request
                .url()
                .newBuilder()
                .addQueryParameter("userId", userId)
                .addQueryParameter("vendorId", DeviceInfo.getVendorId())
                .addQueryParameter("VERS", DeviceInfo.getVers())
                .addQueryParameter("fromType", DeviceInfo.fromType + "")
                .addQueryParameter("imei", DeviceInfo.getImei())
                .addQueryParameter("osVersion", DeviceInfo.getOsVersion())
                .addQueryParameter("model", DeviceInfo.getModel())
                .addQueryParameter("imType", "1");

        // The match is a substring test on the whole URL text, so "keepLive" anywhere in the host,
        // path or query adds the extra parameter.
        if (request.url().toString().contains("keepLive")) {
            builder.addQueryParameter(TAG_KEEP_LIVE, String.valueOf(RongStatusHolder.status));
        }

        HttpUrl url = builder.build();
        Request newRequest = request
                .newBuilder()
                .url(url)
                .build();
        return chain.proceed(newRequest);
    }
}
