// Stand-in for the QQ Connect SDK's UserInfo (the QQ user's nickname and avatar). No QQ server can
// be reached here, so the request answers the listener with the SDK's error.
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
        if (listener != null) {
            listener.onError(new UiError(Tencent.ERROR_QQ_NOT_AVAILABLE, "QQ is not available", "get_simple_userinfo"));
        }
    }
}
