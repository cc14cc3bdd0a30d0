/*
 * Three numbered sets of push credentials, each with four strings: an app id, an app key, an app
 * secret and a client secret. The suffix groups the four values of one set, so values from
 * different sets must not be mixed. Every field is a compile-time constant that Java copies into
 * its callers, so a changed value takes effect only after those classes are rebuilt.
 */
package app.shared;

import org.jetbrains.annotations.NotNull;

public final class PushKeys {
    @NotNull
    public static final String MI_PUSH_APP_ID_1 = "YOUR_MI_PUSH_APP_ID_1";
    @NotNull
    public static final String MI_PUSH_APP_KEY_1 = "YOUR_MI_PUSH_APP_KEY_1";
    @NotNull
    public static final String PUSH_APP_SECRET_1 = "YOUR_PUSH_APP_SECRET_1";
    @NotNull
    public static final String PUSH_CLIENT_SECRET_1 = "YOUR_PUSH_CLIENT_SECRET_1";
    @NotNull
    public static final String MI_PUSH_APP_ID_2 = "YOUR_MI_PUSH_APP_ID_2";
    @NotNull
    public static final String MI_PUSH_APP_KEY_2 = "YOUR_MI_PUSH_APP_KEY_2";
    @NotNull
    public static final String PUSH_APP_SECRET_2 = "YOUR_PUSH_APP_SECRET_2";
    @NotNull
    public static final String PUSH_CLIENT_SECRET_2 = "YOUR_PUSH_CLIENT_SECRET_2";
    @NotNull
    public static final String MI_PUSH_APP_ID_3 = "YOUR_MI_PUSH_APP_ID_3";
    @NotNull
    public static final String MI_PUSH_APP_KEY_3 = "YOUR_MI_PUSH_APP_KEY_3";
    @NotNull
    public static final String PUSH_APP_SECRET_3 = "YOUR_PUSH_APP_SECRET_3";
    @NotNull
    public static final String PUSH_CLIENT_SECRET_3 = "YOUR_PUSH_CLIENT_SECRET_3";
}
