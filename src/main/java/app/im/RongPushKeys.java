/*
 * Holds two constant keys behind static getters: the fallback app key for the IM client and the
 * key under which push payloads carry IM data.
 */
package app.im;

/**
 * The IM service's keys: the app key used until the server's start-up settings give one, and the
 * key by which a push payload is known to come from the IM service.
 */
public final class RongPushKeys {
    /** Placeholder: the real app key comes with the start-up settings (AppConfig.rongAppId). */
    public static final String DEFAULT_APP_KEY = "YOUR_RONG_APP_KEY";

    /** IM pushes carry their data under this JSON key. */
    public static final String MESSAGE_KEY = "\"rc\"";

    private RongPushKeys() {
    }

    public static String defaultAppKey() {
        return DEFAULT_APP_KEY;
    }

    /**
     * The returned key includes its double quotes, as the key is written inside JSON text.
     */
    public static String getMessageKey() {
        return MESSAGE_KEY;
    }
}
