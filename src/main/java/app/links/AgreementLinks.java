package app.links;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import app.config.AppEnvironment;
import app.core2.DeviceInfo;
import app.ivp.UserSession;

/**
 * The server addresses the app talks to: the API base URLs (mobile, audio, IM), the H5 pages
 * (agreements, withdrawal, first recharge) and the gift resources. All hang off one server root,
 * chosen by the environment; the system property "ivp.server.url" replaces it when set (tests and
 * the local start point it at the local server).
 */
public final class AgreementLinks {
    public static final String SERVER_URL_PROPERTY = "ivp.server.url";
    public static final String RELEASE_ROOT = "https://api.ivp.example/";
    public static final String TEST_ROOT = "https://test-api.ivp.example/";

    private static String root = rootFor(false);

    private AgreementLinks() {
    }

    /** Picks the server root of the given environment. */
    public static void init(AppEnvironment environment) {
        root = rootFor(environment == AppEnvironment.TEST);
    }

    /** Called when the environment was switched (debug settings). */
    public static void refresh(AppEnvironment environment) {
        init(environment);
    }

    /** The root of the environment, or the "ivp.server.url" property when set; always ends with '/'. */
    public static String rootFor(boolean test) {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            url = test ? TEST_ROOT : RELEASE_ROOT;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getRoot() {
        return root;
    }

    // ==================== API base URLs ====================

    public static String getMobileUrl() {
        return root + "mobile/";
    }

    public static String getAudioUrl() {
        return root + "audio/";
    }

    public static String getImUrl() {
        return root + "im/";
    }

    // ==================== H5 pages ====================

    /** 用户注册协议; the same page for every context. */
    public static String getAgreementUrl(Context context) {
        return root + "h5/agreement.html";
    }

    /** 用户隐私协议; the same page for every context. */
    public static String getPrivacyUrl(Context context) {
        return root + "h5/privacy.html";
    }

    public static String userAgreementUrl(Context context) {
        return getAgreementUrl(context);
    }

    public static String privacyPolicyUrl(Context context) {
        return getPrivacyUrl(context);
    }

    public static String getUserRegistProtocol(Context context) {
        return getAgreementUrl(context);
    }

    public static String getUserPrivacyProtocol(Context context) {
        return getPrivacyUrl(context);
    }

    /** 注销账号协议 */
    public static String getProtocolUrl() {
        return root + "h5/delete_account_protocol.html";
    }

    public static String getWithdrawUrl() {
        return root + "h5/withdraw.html";
    }

    public static String getIvpWebUrl() {
        return root + "h5/index.html";
    }

    public static String getFirstRechargeUrl() {
        return root + "h5/first_recharge.html";
    }

    /**
     * Appends the user and room to a page URL, e.g. ".../a.html?x=1" gives
     * ".../a.html?x=1&userId=42&roomId=7&appVersion=9.7.1".
     */
    public static String buildUrl(String url, String roomId) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("userId", String.valueOf(UserSession.getUserId()));
        builder.appendQueryParameter("roomId", roomId == null ? "" : roomId);
        builder.appendQueryParameter("appVersion", DeviceInfo.getAppVersion());
        return builder.build().toString();
    }

    public static String adaptUrl(String url, String roomId) {
        return buildUrl(url, roomId);
    }

    /** Parameters of the share config request: the user and the app version. */
    public static HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("appVersion", DeviceInfo.getAppVersion());
        return params;
    }

    // ==================== gift resources ====================

    /** A path the server gives (e.g. "/i/x.png") made absolute on the server root; full URLs stay. */
    public static String resolveUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return root + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String giftIconUrl(int giftId) {
        return root + "res/gift/icon/" + giftId + ".png";
    }

    public static String giftImageUrl(int giftSn) {
        return root + "res/gift/image/" + giftSn + ".png";
    }

    /** The zip of the SVGA animation of a gift. */
    public static String getSvgaGiftUrl(int giftId) {
        return root + "res/svga/gift/" + giftId + ".zip";
    }

    /** The zip of the SVGA animation of a car. */
    public static String getSvgaCarUrl(int carId) {
        return root + "res/svga/car/" + carId + ".zip";
    }
}
