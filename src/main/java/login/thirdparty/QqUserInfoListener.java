/*
 * Handles the QQ user-info response requested by fetchQqUserInfo. On completion it stores the
 * nickname in slot 3 of the activity's loginInfo, builds login parameters from slots 0 to 3, asks
 * the ViewModel to log in with the open ID from slot 1 and sets the login type to "1". Errors and
 * cancellation fall through to BaseUiListener, which hides loading.
 */
package login.thirdparty;

import app.core.Logger2;
import app.params.LoginParams;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class QqUserInfoListener extends ThirdPartyLoginSupportActivity.BaseUiListener {
    public final ThirdPartyLoginSupportActivity activity;

    public QqUserInfoListener(ThirdPartyLoginSupportActivity activity) {
        // Binds the inner BaseUiListener superclass to this activity, so its onError and onCancel
        // call hideLoading on the same activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onComplete(@NotNull Object obj) {
        Intrinsics.checkNotNullParameter(obj, "response");
        Logger2.error("doComplete:" + obj);
        // A response without a nickname is ignored: no login request is sent.
        if (((JSONObject) obj).has("nickname")) {
            try {
                activity.loginInfo[3] = ((JSONObject) obj).getString("nickname");
                HashMap<String, Object> hashMap = LoginParams.build(activity.loginInfo[0], activity.loginInfo[1], activity.loginInfo[2], activity.loginInfo[3], "");
                String openId = activity.loginInfo[1];
                // A null open ID becomes an empty string before loginWithOpenId is called.
                if (openId == null) {
                    openId = "";
                }
                activity.getViewModel().loginWithOpenId(openId, hashMap);
                activity.setLoginType("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
