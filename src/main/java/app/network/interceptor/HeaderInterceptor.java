package app.network.interceptor;

import android.os.Build;

import app.core2.DeviceInfo;
import app.core2.Signer;
import app.user.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the signing values and device fields again for every request from the current session.
 * Nothing is cached between calls.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String userId = String.valueOf(UserSession.getUserId());
        // A user id of 0 becomes "-1" before signing, so E-Token is computed from the same id that
        // E-User-ID carries.
        if (userId.equals("0")) {
            userId = "-1";
        }
        // Read once, so the timestamp in E-Security equals the one inside the signed string.
        long currentTime = System.currentTimeMillis();
        // E-Security is "Android:<time>:" followed by the lower-cased signature of the salted prefix
        String timeAndSign = "Android:" + currentTime;
        String signRaw = timeAndSign + ":" + "YOUR_SECURITY_SALT";
        String sign = Signer.sign(signRaw);
        String security = timeAndSign + ":" + sign.toLowerCase();
        // Depends only on the user id and salt, so it stays the same across requests for one user.
        String token = Signer.sign(userId + ":" + "YOUR_TOKEN_SALT");

        String sessionId = UserSession.getSession().getSessionId();
        // A missing session id is passed as an empty string rather than null.
        if (sessionId == null) sessionId = "";

        builder.a("E-User-ID", userId);
        builder.a("E-SessionID", sessionId);
        builder.a("E-Security", security);
        builder.a("E-Token", token.toLowerCase());

        builder.a("vendorId", DeviceInfo.getVendorId());
        builder.a("imei", DeviceInfo.getImei());
        builder.a("phoneType", Build.MODEL);
        builder.a("fromType", String.valueOf(DeviceInfo.fromType));
        builder.a("imType", "1");
        builder.a("VERS", DeviceInfo.getVers());

        Request request = builder.build();
        return chain.proceed(request);
    }
}
