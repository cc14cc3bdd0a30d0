// Stand-in for the QQ Connect SDK (com.tencent.tauth.Tencent). No QQ client can be reached here:
// shares answer the listener with an error; a sign-in answers as the device's QQ account (one open
// id per app id) with a new access token, so the app's QQ login goes on to the server.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Error code that the stand-in reports: the QQ client is not available. */
    public static final int ERROR_QQ_NOT_AVAILABLE = -6;

    private static boolean permissionGranted;

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Records that the user agreed to the SDK's privacy terms. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }


    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener, "shareToQQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportUnavailable(listener, "shareToQzone");
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            try {
                org.json.JSONObject answer = new org.json.JSONObject();
                answer.put("ret", 0);
                answer.put("openid", "qq-" + Integer.toHexString(appId.hashCode()));
                answer.put("access_token", java.util.UUID.randomUUID().toString());
                answer.put("expires_in", String.valueOf(90L * 24 * 3600));
                listener.onComplete(answer);
            } catch (org.json.JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), "login"));
            }
        }
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** Keeps the token; expiresIn is in seconds, as the SDK takes it. */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException ignored) {
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** The session's token, for the QQ API calls (UserInfo). */
    public com.tencent.connect.auth.QQToken getQQToken() {
        return new com.tencent.connect.auth.QQToken(appId, accessToken, openId);
    }




    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /** No QQ activity was started, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void reportUnavailable(IUiListener listener, String call) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, "QQ is not available", call));
        }
    }
}
