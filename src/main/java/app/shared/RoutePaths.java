/*
 * Route path strings for screens, grouped by their first segment: "/rong" for conversation
 * screens, "/app" for the app's own activities and fragments, "/sdk" for the web, room, recharge
 * and video screens, and "/login" for login. The second segment names the kind (activity or
 * fragment) and the third names the screen. Every value is distinct, and callers pass the value,
 * not the constant's name.
 */
package app.shared;

public class RoutePaths {
    public static final String CONVERSATION_LIST_CONTAINER = "/rong/fragment/conversation_list_container";
    public static final String CONVERSATION_FRAGMENT = "/rong/fragment/conversation";
    public static final String GREETING_LIST_FRAGMENT = "/rong/fragment/greeting_list";
    public static final String CONVERSATION_ACTIVITY = "/rong/activity/conversation";
    public static final String BIND_MOBILE = "/app/activity/bind_mobile";
    public static final String SPLASH = "/app/activity/splash";
    public static final String MAIN = "/app/activity/main";
    public static final String SKILL = "/app/activity/skill";
    public static final String TEENAGER_MODE = "/app/activity/teenager_mode";
    /**
     * The value ends in "teenager_pwd", not in the constant's spelled-out name.
     */
    public static final String TEENAGER_PASSWORD = "/app/activity/teenager_pwd";
    public static final String AUDIO_CALLING = "/app/activity/audio_calling";
    public static final String VIDEO_CALLING = "/app/activity/video_calling";
    public static final String INVITE_CALL = "/app/activity/invite_call";

    public static final String MATCH = "/app/activity/match";
    public static final String SOCIAL_PROFILE = "/app/activity/social_profile";
    public static final String MEMBER_ACTIVITY = "/app/activity/member";
    public static final String NICK = "/app/activity/nick";

    /**
     * Shares "member" with MEMBER_ACTIVITY; the two paths differ only in the kind segment.
     */
    public static final String MEMBER_FRAGMENT = "/app/fragment/member";
    public static final String MEMBER_PAY_FRAGMENT = "/app/fragment/member_pay";
    public static final String STATE_DETAIL = "/app/activity/state_detail";
    public static final String CUSTOM_GREETING = "/app/activity/custom_greeting";
    public static final String CALL_HISTORY_FRAGMENT = "/app/fragment/call_history";
    public static final String SEARCH_FATE = "/app/activity/search_fate";

    /**
     * WEBVIEW and X5_WEBVIEW are separate paths, and each opens its own target.
     */
    public static final String WEBVIEW = "/sdk/activity/webview";
    public static final String X5_WEBVIEW = "/sdk/activity/x5webview";
    public static final String ROOM = "/sdk/activity/room";
    public static final String SOCIAL_RECHARGE = "/sdk/activity/social_recharge";
    public static final String VIDEO_PLAY = "/sdk/activity/video_play";
    public static final String LOGIN = "/login/activity/login";

    public RoutePaths() {
    }
}
