package app.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import r10.b0_2;

public final class UrlKt {
    @NotNull
    public static final String ensureScheme(@Nullable String str) {
        // Null or empty input gives "".
        if (str == null || str.length() == 0) {
            return "";
        }
        if (!b0_2.v2(str, "http", false, 2, null) && !b0_2.v2(str, "https", false, 2, null)) {
            return "https:" + str;
        }
        return str;
    }
}
