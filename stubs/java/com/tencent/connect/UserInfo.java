// Stand-in for the QQ Connect SDK's UserInfo (the QQ user's nickname and avatar). No QQ server can
// be reached here: a signed-in session answers with its account's plain nickname and no avatar,
// anything else with the SDK's error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token.getAccessToken() == null || token.getOpenId() == null) {
            listener.onError(new UiError(Tencent.ERROR_QQ_NOT_AVAILABLE, "QQ is not available", "get_simple_userinfo"));
            return;
        }
        try {
            org.json.JSONObject info = new org.json.JSONObject();
            info.put("ret", 0);
            info.put("nickname", "QQ用户" + token.getOpenId().substring(token.getOpenId().length() - 4));
            info.put("figureurl_qq_2", "");
            listener.onComplete(info);
        } catch (org.json.JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), "get_simple_userinfo"));
        }
    }
}
