/*
 * Holds the string key TEENAGER_OPEN shared by teenager-mode code.
 */
package app.teenager;

import org.jetbrains.annotations.NotNull;

public final class TeenagerConstants {

    public static final @NotNull String TEENAGER_OPEN = "teenager_open";

}
