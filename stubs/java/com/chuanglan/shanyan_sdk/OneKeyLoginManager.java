// Stand-in for the ShanYan carrier one-key login SDK's OneKeyLoginManager. No carrier gateway is
// reachable here: the stand-in knows the device's one-key token only when one is given with
// setDeviceToken (as a carrier would issue it for the SIM's number), shows no auth page, and
// reports what the SDK reports: the auth page opened (1000) or not (1023), and on the login button
// (performLoginClick) either the privacy box action (type 3, code 0) or the login result (1000
// with {"token": ...}).
package com.chuanglan.shanyan_sdk;

import org.json.JSONException;
import org.json.JSONObject;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class OneKeyLoginManager {
    /** The SDK's success code. */
    public static final int CODE_SUCCESS = 1000;
    /** The SDK's code when the number can't be had from the carrier. */
    public static final int CODE_NO_NUMBER = 1023;
    /** The SDK's code when the number was pre-fetched. */
    public static final int CODE_PREFETCH_SUCCESS = 1022;
    /** Action type of the login button; code 0 = privacy box unchecked, 1 = checked. */
    public static final int ACTION_LOGIN_BUTTON = 3;

    /** The auth page's privacy box. */
    public static final class PrivacyCheckBox {
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private String deviceToken;
    private ShanYanUIConfig themeConfig;
    private boolean authOpen;
    private final PrivacyCheckBox privacyCheckBox = new PrivacyCheckBox();
    private OneKeyLoginListener loginListener;
    private ActionListener actionListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The token the carrier gives for this device's number; null for a device without one. */
    public void setDeviceToken(String token) {
        deviceToken = token;
    }

    /** Pre-fetches the number; there is one only with a carrier token. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (deviceToken == null || deviceToken.isEmpty()) {
            listener.getPhoneInfoStatus(CODE_NO_NUMBER, "{\"innerDesc\":\"no carrier number\"}");
        } else {
            listener.getPhoneInfoStatus(CODE_PREFETCH_SUCCESS, "{}");
        }
    }

    /**
     * The landscape config is dropped; the SDK uses it for the auth page in landscape.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        themeConfig = portrait;
    }

    public ShanYanUIConfig getAuthThemeConfig() {
        return themeConfig;
    }

    /**
     * The autoFinish flag is ignored and no page is shown; the page counts as open until
     * finishAuthActivity, even after a successful login, where the SDK closes it itself when
     * autoFinish is true.
     */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener oneKeyListener) {
        if (deviceToken == null || deviceToken.isEmpty()) {
            authOpen = false;
            openListener.getOpenLoginAuthStatus(CODE_NO_NUMBER, "{\"innerDesc\":\"no carrier number\"}");
            return;
        }
        authOpen = true;
        loginListener = oneKeyListener;
        openListener.getOpenLoginAuthStatus(CODE_SUCCESS, "{}");
    }

    public boolean isAuthOpen() {
        return authOpen;
    }

    public void setCheckBoxValue(boolean checked) {
        privacyCheckBox.setChecked(checked);
    }

    public PrivacyCheckBox getPrivacyCheckBox() {
        return privacyCheckBox;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** The auth page's login button: with the privacy box checked, the carrier's token. */
    public void performLoginClick() {
        if (!authOpen) {
            return;
        }
        boolean checked = privacyCheckBox.isChecked();
        if (actionListener != null) {
            actionListener.ActionListner(ACTION_LOGIN_BUTTON, checked ? 1 : 0, "");
        }
        if (!checked || loginListener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("token", deviceToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        loginListener.getOneKeyLoginStatus(CODE_SUCCESS, result.toString());
    }

    public void finishAuthActivity() {
        authOpen = false;
    }

    public void removeAllListener() {
        loginListener = null;
        actionListener = null;
    }
}
