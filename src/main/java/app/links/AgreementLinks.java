/*
 * Builds every server address the app uses from three origins: the API origin, which a system
 * property can replace at run time, and fixed origins for web pages and images. Web page helpers
 * add the package name, or through buildUrl the user, room, source and version, as query
 * parameters. Image helpers build file paths from numeric ids. buildParams instead wraps the
 * signed-in user's id in a stamped request bean and serialises it to a JSON body. All members are
 * static and the class cannot be instantiated.
 */
package app.links;

import app.config.AppEnvironment;
import app.config.RequestStamp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.core2.DeviceInfo;
import app.user.SessionStore;

import com.google.gson.GsonBuilder;
import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's server addresses: the API base URLs its Retrofit clients use, and the web pages and
 * image files it links to.
 *
 * The API origin can be set from outside with the system property {@value #SERVER_URL_PROPERTY}
 * (for example "http://127.0.0.1:8080/"), which tests and the local start use to point the app at
 * a server on this machine; without it the app's own host is used.
 */
public final class AgreementLinks {
    public static final String SERVER_URL_PROPERTY = "ivp.server.url";

    public static final String DEFAULT_API_ORIGIN = "http://api.site-one.example/";
    public static final String IMAGE_ORIGIN = "http://img.site-two.example/ivp/";
    public static final String WEB_ORIGIN = "http://app.site-four.example/";

    /**
     * Starts as RELEASE; init and refresh replace it and getEnvironment returns it.
     */
    private static AppEnvironment environment = AppEnvironment.RELEASE;

    private AgreementLinks() {
    }

    public static void init(AppEnvironment env) {
        environment = env;
    }

    /** Called when the debug setting switches the environment. */
    public static void refresh(AppEnvironment env) {
        environment = env;
    }

    public static AppEnvironment getEnvironment() {
        return environment;
    }

    /** The API origin, ending in "/": the system property's value where set. */
    public static String getApiOrigin() {
        // The property is read on every call, so setting it later still redirects URLs built
        // afterwards; a null or empty value falls back to the default origin.
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            return DEFAULT_API_ORIGIN;
        }
        // A missing trailing slash is added, e.g. a value ending in a port number gains '/',
        // because Retrofit base URLs must end in '/' and getMobileUrl appends its path directly.
        return url.endsWith("/") ? url : url + "/";
    }

    /** Base URL of the mobile API; its ACID requests go to open/open.do below it. */
    public static String getMobileUrl() {
        // Relies on the origin's trailing slash, giving origin plus app/, which itself ends in '/'
        // as a base URL must.
        return getApiOrigin() + "app/";
    }

    /**
     * The audio and IM clients share the bare API origin, so the system property redirects them
     * too.
     */
    public static String getAudioUrl() {
        return getApiOrigin();
    }

    public static String getImUrl() {
        return getApiOrigin();
    }

    // Web pages

    public static String getAgreementUrl(Context context) {
        // The package name is appended without URL encoding; package names hold only letters,
        // digits, dots and underscores, so none is needed.
        return WEB_ORIGIN + "protocol/register.html?pkg=" + context.getPackageName();
    }

    /**
     * userAgreementUrl and getUserRegistProtocol return exactly getAgreementUrl's value; the
     * privacy helpers below follow the same pattern.
     */
    public static String userAgreementUrl(Context context) {
        return getAgreementUrl(context);
    }

    public static String getUserRegistProtocol(Context context) {
        return getAgreementUrl(context);
    }

    public static String getPrivacyUrl(Context context) {
        return WEB_ORIGIN + "protocol/privacy.html?pkg=" + context.getPackageName();
    }

    public static String privacyPolicyUrl(Context context) {
        return getPrivacyUrl(context);
    }

    public static String getUserPrivacyProtocol(Context context) {
        return getPrivacyUrl(context);
    }

    /** The account cancellation agreement. */
    public static String getProtocolUrl() {
        // Unlike the two pages above, this one carries no pkg parameter, so it needs no Context.
        return WEB_ORIGIN + "protocol/cancel.html";
    }

    public static String getWithdrawUrl() {
        return WEB_ORIGIN + "withdraw/index.html";
    }

    public static String getIvpWebUrl() {
        return WEB_ORIGIN + "activity/index.html";
    }

    public static String getFirstRechargeUrl() {
        return WEB_ORIGIN + "recharge/first.html";
    }

    /**
     * Adds the user's and the app's parameters to a web page's URL: userId, roomId, fromType and
     * version.
     */
    public static String buildUrl(String url, String roomId) {
        // Null or empty input is returned as it came, with no parameters added.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uri.Builder keeps the existing path and query and appends the four pairs with their
        // values encoded; a null roomId becomes an empty value rather than being left out, so the
        // page always receives all four keys.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("userId", String.valueOf(SessionStore.getUserId()))
                .appendQueryParameter("roomId", roomId == null ? "" : roomId)
                .appendQueryParameter("fromType", String.valueOf(DeviceInfo.fromType))
                .appendQueryParameter("version", DeviceInfo.getAppVersion())
                .build()
                .toString();
    }

    /**
     * Plain alias of buildUrl.
     */
    public static String adaptUrl(String url, String roomId) {
        return buildUrl(url, roomId);
    }

    // Images and animations

    public static String getSvgaGiftUrl(int giftId) {
        // Animations are zip archives named by id, e.g. gift 12 gives svga/gift/12.zip under the
        // image origin.
        return IMAGE_ORIGIN + "svga/gift/" + giftId + ".zip";
    }

    public static String getSvgaCarUrl(int carId) {
        return IMAGE_ORIGIN + "svga/car/" + carId + ".zip";
    }

    /**
     * Icons and full images are separate png files under the same id.
     */
    public static String giftIconUrl(int giftId) {
        return IMAGE_ORIGIN + "gift/icon/" + giftId + ".png";
    }

    public static String giftImageUrl(int giftId) {
        return IMAGE_ORIGIN + "gift/image/" + giftId + ".png";
    }

    /** A path relative to the image host becomes a full URL; a full URL stays as it is. */
    public static String resolveUrl(String url) {
        // Null and absolute URLs pass through unchanged; the scheme check is case-sensitive.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // One leading slash is dropped because IMAGE_ORIGIN already ends in '/', so '/a/b.png' and
        // 'a/b.png' both map to the origin plus a/b.png.
        return IMAGE_ORIGIN + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** The request body of the share config request: the signed-in user's id. */
    public static RequestBody buildParams() {
        // The data map holds a single userId entry, wrapped with a fresh request stamp on each
        // call.
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", SessionStore.getUserId());
        ImiRequestBean body = new ImiRequestBean();
        body.setRequeststamp(RequestStamp.generate());
        body.setData(data);
        // serializeNulls makes bean fields left unset appear as JSON null instead of being
        // omitted.
        String json = new GsonBuilder().serializeNulls().create().toJson(body);
        // The body's bytes are the JSON encoded in UTF-8, matching the declared charset.
        return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
    }
}
