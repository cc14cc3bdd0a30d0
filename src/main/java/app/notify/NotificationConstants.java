/*
 * Holds string constants for notifications: a channel id, keys under which ids or flags are stored
 * or passed, and display texts written as Unicode escapes. MESSAGE_FORMAT contains one %s
 * placeholder, which must be filled through String.format or a similar call before it is shown.
 * INCOMING_CALL_REMINDER and INCOMING_CALL_REMINDER_DESC hold the same text. The class has only
 * constants, so values can be changed here without touching any logic.
 */
package app.notify;

import org.jetbrains.annotations.NotNull;

public final class NotificationConstants {
    @NotNull
    public static final String CHANNEL_ID = "channel_id_01";
    @NotNull
    public static final String FOREGROUND_CHANNEL_ID_KEY = "foreground_channel_id";
    @NotNull
    public static final String IM_MESSAGE_ID_KEY = "im_message_id";
    @NotNull
    public static final String INCOMING_CALL_ID_KEY = "incoming_call_id";
    @NotNull
    public static final String MESSAGE = "\u6d88\u606f";
    @NotNull
    public static final String IN_CALL = "\u901a\u8bdd\u4e2d";
    @NotNull
    public static final String MESSAGE_PUSH = "\u6d88\u606f\u63a8\u9001";
    @NotNull
    public static final String OFFLINE_MESSAGE_REMINDER = "\u79bb\u7ebf\u6d88\u606f\u63d0\u9192";
    @NotNull
    public static final String VOICE_INVITE = "\u8bed\u97f3\u9080\u8bf7";
    @NotNull
    public static final String INCOMING_CALL_REMINDER = "\u6765\u7535\u63d0\u9192";
    @NotNull
    public static final String INCOMING_CALL_REMINDER_DESC = "\u6765\u7535\u63d0\u9192";
    @NotNull
    public static final String CHAT_MESSAGE = "\u804a\u5929\u6d88\u606f";
    @NotNull
    public static final String MESSAGE_REMINDER = "\u6d88\u606f\u63d0\u9192";
    @NotNull
    public static final String MESSAGE_FORMAT = "%s\u6d88\u606f";
    @NotNull
    public static final String CALL_HINT = "\u901a\u8bdd\u63d0\u793a";
    @NotNull
    public static final String VOICE_CALL_REMINDER = "\u8bed\u97f3\u901a\u8bdd\u63d0\u9192";
}
