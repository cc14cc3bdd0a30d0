/*
 * Keeps the signed-in session in one named preference file through SharedPrefs. save writes the
 * user id and the session key, the getters read them back, and clear removes both. Every call
 * looks up the instance again by PREFS_NAME.
 */
package app.user;

import app.core.SharedPrefs;

/**
 * The signed-in session as kept in the UserInfoProfile preferences: the session key the server
 * gave at login and the user id it belongs to.
 */
public final class SessionStore {
    public static final String PREFS_NAME = "UserInfoProfile";
    public static final String SESSION_KEY = "session_key";
    public static final String USER_ID_KEY = "session_user_id";

    private SessionStore() {
    }

    public static String getSessionKey() {
        return SharedPrefs.getInstance(PREFS_NAME).getString(SESSION_KEY);
    }

    public static int getUserId() {
        return SharedPrefs.getInstance(PREFS_NAME).getInt(USER_ID_KEY);
    }

    /** Stores the session of a new login. */
    public static void save(int userId, String sessionKey) {
        SharedPrefs sp = SharedPrefs.getInstance(PREFS_NAME);
        sp.commitValue(USER_ID_KEY, userId);
        // A null key is written as an empty string rather than passed to commitValue.
        sp.commitValue(SESSION_KEY, sessionKey == null ? "" : sessionKey);
    }

    public static void clear() {
        SharedPrefs sp = SharedPrefs.getInstance(PREFS_NAME);
        sp.remove(USER_ID_KEY);
        sp.remove(SESSION_KEY);
    }
}
