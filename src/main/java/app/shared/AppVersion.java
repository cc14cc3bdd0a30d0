/*
 * Version string "7.0", which the compiler copies into each caller.
 */
package app.shared;

import org.jetbrains.annotations.NotNull;

public final class AppVersion {
    @NotNull
    public static final String VERSION = "7.0";
}
