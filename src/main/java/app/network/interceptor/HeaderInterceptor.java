/*
 * Interceptor that adds identity and signing headers to every request: user id, session id, a
 * time-stamped security signature and a token signed from the user id. It also adds device fields.
 * Values come from the static session and device holders and from the current clock on each call.
 */
package app.network.interceptor;

import android.os.Build;

import app.core2.DeviceInfo;
import app.core2.Signer;
import app.ivp.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String userId = String.valueOf(UserSession.getUserId());
        // User id 0 is sent as "-1", and that same text feeds the token signature.
        if (userId.equals("0")) {
            userId = "-1";
        }
        long currentTime = System.currentTimeMillis();
        // E-Security is "Android:<time>:" followed by the lower-cased signature of the salted prefix
        String timeAndSign = "Android:" + currentTime;
        String signRaw = timeAndSign + ":" + "YOUR_SECURITY_SALT";
        // For example, at time 1000 the signed text is "Android:1000:" followed by the security
        // salt, and the header becomes "Android:1000:" plus the lower-cased signature.
        String sign = Signer.sign(signRaw);
        String security = timeAndSign + ":" + sign.toLowerCase();
        String token = Signer.sign(userId + ":" + "YOUR_TOKEN_SALT");

        String sessionId = UserSession.getSession().getSessionId();
        if (sessionId == null) sessionId = "";

        // addHeader appends, so a request that already carries one of these headers sends both
        // values.
        builder.addHeader("E-User-ID", userId);
        builder.addHeader("E-SessionID", sessionId);
        builder.addHeader("E-Security", security);
        builder.addHeader("E-Token", token.toLowerCase());

        builder.addHeader("vendorId", DeviceInfo.getVendorId());
        builder.addHeader("imei", DeviceInfo.getImei());
        builder.addHeader("phoneType", Build.MODEL);
        builder.addHeader("fromType", String.valueOf(DeviceInfo.fromType));
        builder.addHeader("imType", "1");
        builder.addHeader("VERS", DeviceInfo.getVers());

        Request request = builder.build();
        return chain.proceed(request);
    }
}
