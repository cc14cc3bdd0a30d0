package app.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class UrlKt {
    @NotNull
    public static final String ensureScheme(@Nullable String str) {
        // Null or empty input gives "".
        if (str == null || str.length() == 0) {
            return "";
        }
        if (!StringsKt.startsWith(str, "http", false) && !StringsKt.startsWith(str, "https", false)) {
            return "https:" + str;
        }
        return str;
    }
}
