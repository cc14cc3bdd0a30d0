// Stand-in for the ShanYan carrier one-key login SDK's OneKeyLoginManager, under the R8 name the
// app uses (a_2.f() = getInstance()). No carrier gateway is reachable here: the stand-in knows
// the device's one-key token only when one is given with setDeviceToken (as a carrier would issue
// it for the SIM's number), shows no auth page, and reports what the SDK reports: the auth page
// opened (1000) or not (1023), and on the login button (performLoginClick) either the privacy box
// action (type 3, code 0) or the login result (1000 with {"token": ...}).
package ie;

import org.json.JSONException;
import org.json.JSONObject;

import oe.d_2;

public final class a_2 {
    /** The SDK's success code. */
    public static final int CODE_SUCCESS = 1000;
    /** The SDK's code when the number can't be had from the carrier. */
    public static final int CODE_NO_NUMBER = 1023;
    /** The SDK's code when the number was pre-fetched. */
    public static final int CODE_PREFETCH_SUCCESS = 1022;
    /** Action type of the login button; code 0 = privacy box unchecked, 1 = checked. */
    public static final int ACTION_LOGIN_BUTTON = 3;

    /** OpenLoginAuthListener: whether the auth page opened. */
    public interface OpenLoginAuthListener {
        void getOpenLoginAuthStatus(int code, String result);
    }

    /** GetPhoneInfoListener: the result of pre-fetching the number (CODE_PREFETCH_SUCCESS when it can be had). */
    public interface GetPhoneInfoListener {
        void getPhoneInfoStatus(int code, String result);
    }

    /** OneKeyLoginListener: the login result, {"token": ...} on success. */
    public interface OneKeyLoginListener {
        void getOneKeyLoginStatus(int code, String result);
    }

    /** ActionListener: clicks on the auth page. */
    public interface ActionListener {
        void ActionListner(int type, int code, String message);
    }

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

    private static final a_2 INSTANCE = new a_2();

    private String deviceToken;
    private d_2 themeConfig;
    private boolean authOpen;
    private final PrivacyCheckBox privacyCheckBox = new PrivacyCheckBox();
    private OneKeyLoginListener loginListener;
    private ActionListener actionListener;

    private a_2() {
    }

    /** getInstance() */
    public static a_2 f() {
        return INSTANCE;
    }

    /** The token the carrier gives for this device's number; null for a device without one. */
    public void setDeviceToken(String token) {
        deviceToken = token;
    }

    /** getPhoneInfo(listener): pre-fetches the number; there is one only with a carrier token. */
    public void l(GetPhoneInfoListener listener) {
        if (deviceToken == null || deviceToken.isEmpty()) {
            listener.getPhoneInfoStatus(CODE_NO_NUMBER, "{\"innerDesc\":\"no carrier number\"}");
        } else {
            listener.getPhoneInfoStatus(CODE_PREFETCH_SUCCESS, "{}");
        }
    }

    public void setAuthThemeConfig(d_2 portrait, d_2 landscape) {
        themeConfig = portrait;
    }

    public d_2 getAuthThemeConfig() {
        return themeConfig;
    }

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

    /** setCheckBoxValue(checked) */
    public void y(boolean checked) {
        privacyCheckBox.setChecked(checked);
    }

    /** getPrivacyCheckBox() */
    public PrivacyCheckBox n() {
        return privacyCheckBox;
    }

    /** setActionListener(listener) */
    public void u(ActionListener listener) {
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
