/*
 * Holds the shared key string "message_id" used for a message id.
 */
package app.greeting2;

import org.jetbrains.annotations.NotNull;

public final class GreetConstants {
    @NotNull
    public static final String MESSAGE_ID_KEY = "message_id";
}
