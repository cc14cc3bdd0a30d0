// Stand-in for the QQ Connect SDK's QQToken: the app id, access token and open id of a session.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private final String accessToken;
    private final String openId;

    /**
     * The token is set once here, whereas the SDK's QQToken is built from the app id alone and
     * gets its access token and open id through setters.
     */
    public QQToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
