/*
 * Sends analytics events through Umeng's MobclickAgent, keyed by the string event IDs declared as
 * constants below. Several methods choose between a new-user event and a regular one, or drop the
 * event entirely, by calling isNewUser. isNewUser reads the current user from UserSession on every
 * call, so results follow whichever user the session holds at that moment. Some methods also write
 * a line to AppLogger, and the sweet button methods attach a "nearby" or "normal" label from
 * modeName. All members are static and the class keeps no mutable state.
 */
package app.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.ivp.UserSession;

import app.core.AppLogger;

import org.jetbrains.annotations.NotNull;

public class UmengTracker {
    /**
     * Every value from here down is passed unchanged as the event ID to MobclickAgent.onEvent.
     * Changing a string sends later events under a different ID than earlier ones.
     */
    public static final String VOICE_MAIN_TAB_CLICKED = "voice_main_tab_clicked";
    public static final String VOICE_MATCH_ENTRY_CLICKED = "voice_match_entry_clicked";
    public static final String VOICE_ORDER_ENTRY_CLICKED = "voice_order_entry_clicked";
    public static final String VOICE_GREET_ENTRY_CLICKED = "voice_greet_entry_clicked";
    public static final String VOICE_GREET_ONE_CLICKED = "voice_greet_one_clicked";
    public static final String VOICE_GREET_ALL_CLICKED = "voice_greet_all_clicked";
    public static final String VOICE_MAIN_CALL_CLICKED = "voice_main_call_clicked";
    public static final String VOICE_CANCEL_MATCH_CLICKED = "voice_cancel_match_clicked";
    public static final String VOICE_PROFILE_CALL_CLICKED = "voice_profile_call_clicked";
    public static final String VOICE_PROFILE_SEND_MESSAGE_CLICKED = "voice_profile_send_message_clicked";
    public static final String VOICE_CALL_HISTORY_ENTRY_CLICKED = "voice_call_history_entry_clicked";
    public static final String VOICE_CHAT_HISTORY_CLICKED = "voice_chat_history_clicked";
    public static final String VOICE_ALIAS_ENTRY_CLICKED = "voice_alias_entry_clicked";
    public static final String VOICE_ALIAS_INFO_CLICKED = "voice_alias_info_clicked";
    public static final String VOICE_SETTING_ENTRY_CLICKED = "voice_setting_entry_clicked";
    public static final String VOICE_AUDITION_CLICKED = "voice_audition_clicked";

    public static final String ENTRY_MAIN_FOLLOW = "entry_main_follow";
    public static final String ENTRY_RANK = "entry_rank";
    public static final String ENTRY_FOUND_MALL = "entry_found_mall";
    public static final String ENTRY_FOUND_PACKAGE = "entry_found_package";
    public static final String ENTRY_FOUND_SHARE = "entry_found_share";
    public static final String ENTRY_FOUND_HOST_AUTH = "entry_found_host_auth";
    public static final String ENTRY_MINE_FOLLOW = "entry_mine_follow";
    public static final String ENTRY_MINE_FANS = "entry_mine_fans";
    public static final String ENTRY_MINE_LOVE = "entry_mine_love";
    public static final String ENTRY_MINE_SWEET = "entry_mine_sweet";
    public static final String ENTRY_MINE_RECHARGE = "entry_mine_recharge";
    public static final String ENTRY_MINE_EXCHANGE = "entry_mine_exchange";
    public static final String ENTRY_MINE_ACHIEVE = "entry_mine_achieve";
    public static final String ENTRY_MINE_SKILL = "entry_mine_skill";
    public static final String ENTRY_MINE_RICH = "entry_mine_rich";
    public static final String ENTRY_MINE_VIP = "entry_mine_vip";
    public static final String ENTRY_MINE_GARAGE = "entry_mine_garage";
    public static final String ENTRY_MINE_BADGE = "entry_mine_badge";
    public static final String ENTRY_MINE_SETTING = "entry_mine_setting";
    public static final String REGIST_SUCCESS = "regist_success";
    public static final String NEWUSER_ENTER_MAINPAGE = "newuser_enter_mainpage";
    public static final String NEWUSER_GIFTPANEL = "newuser_giftpanel";
    public static final String NEWUSER_GIFTPANEL_RECHARGE = "newuser_giftpanel_recharge";
    public static final String NEWUSER_ENTRY_GAME = "newuser_entry_game";
    public static final String NEWUSER_ROLLER = "newuser_roller";
    public static final String NEWUSER_LIAOMEI = "newuser_liaomei";
    public static final String CONTENT_NEWUSER_MAINPAGE_CLICK_HOST = "content_newuser_mainpage_click_host";
    public static final String NEWUSER_WEB = "newuser_web";
    public static final String CONTENT_NEWUSER_STAY_DURATION_WITHIN_1 = "content_newuser_stay_duration_within_1";
    public static final String NEWUSER_DOLL = "newuser_doll";
    public static final String CONTENT_NEWUSER_STAY_DURATION_WITHIN_3 = "content_newuser_stay_duration_within_3";
    public static final String NEWUSER_MESSAGE = "newuser_message";
    public static final String CONTENT_NEWUSER_STAY_DURATION_WITHIN_10 = "content_newuser_stay_duration_within_10";
    public static final String NEWUSER_MISSION = "newuser_mission";
    public static final String CONTENT_NEWUSER_STAY_DURATION_10 = "content_newuser_stay_duration_10";
    public static final String NEWUSER_ONE_YUAN_DRAW_CLICK_BUY = "newuser_one_yuan_draw_click_buy";
    public static final String CONTENT_GIFT_PANEL_SEND = "content_gift_panel_send";
    public static final String NEWUSER_ONE_YUAN_ROOM_ENTRY_CLICK = "newuser_one_yuan_room_entry_click";
    public static final String CONTENT_GIFT_PANEL_RECHARGE = "content_gift_panel_recharge";
    public static final String NEWUSER_ONE_YUAN_ROOM_ENTRY_VISIBLE = "newuser_one_yuan_room_entry_visible";
    public static final String CONTENT_FOLLOW_BUTTON = "content_follow_button";
    public static final String NEWUSER_WEEK_CARD_ENTRY_CLICK = "newuser_week_card_entry_click";
    public static final String CONTENT_FOLLOW_DIALOG = "content_follow_dialog";
    public static final String NEWUSER_WEEK_CARD_ENTRY_VISIBLE = "newuser_week_card_entry_visible";
    public static final String GAME_ROLLER_CLICK = "game_roller_click";
    public static final String SWEET_CONVERSATION_LIST_ITEM_CLICKED = "sweet_conversation_list_item_clicked";
    public static final String GAME_LIAOMEI_CLICK = "game_liaomei_click";
    public static final String SWEET_NEARBY_ENTRY_CLICKED = "sweet_nearby_entry_clicked";
    public static final String GAME_WEB_HALF_CLICK = "game_web_half_click";
    public static final String SWEET_NEARBY_LIST_ITEM_CLICKED = "sweet_nearby_list_item_clicked";
    public static final String GAME_DOLL_CLICK = "game_doll_click";
    public static final String SWEET_SEND_MESSAGE_BUTTON_CLICKED = "sweet_send_message_button_clicked";
    public static final String ENTRY_LIVE_MORE_RECHARGE = "entry_live_more_recharge";
    public static final String SWEET_SEND_GIFT_BUTTON_CLICKED = "sweet_send_gift_button_clicked";
    public static final String ENTRY_LIVE_MORE_TRUMPET = "entry_live_more_trumpet";
    public static final String SWEET_RECHARGE_BUTTON_CLICKED = "sweet_recharge_button_clicked";
    public static final String ENTRY_LIVE_MORE_PACKAGE = "entry_live_more_package";
    public static final String SWEET_ROOM_LINK_CLICKED = "sweet_room_link_clicked";
    public static final String ENTRY_LIVE_MORE_MINE = "entry_live_more_mine";
    public static final String SWEET_VIDEO_CLICKED = "sweet_video_clicked";
    public static final String ENTRY_LIVE_MORE_SKILL = "entry_live_more_skill";
    public static final String ENTRY_LIVE_HONOR_BADGE = "entry_live_honor_badge";
    public static final String ENTRY_LIVE_HONOR_SHOW = "entry_live_honor_show";
    public static final String ENTRY_LIVE_AUDIENCE = "entry_live_audience";
    public static final String ENTRY_LIVE_PRIVATE = "entry_live_private";
    public static final String ENTRY_LIVE_MESSAGE = "entry_live_message";
    public static final String ENTRY_LIVE_FOCUS = "entry_live_focus";
    public static final String ENTRY_LIVE_MISSION = "entry_live_mission";
    public static final String ENTRY_LIVE_FASTGIFT = "entry_live_fastgift";

    /**
     * Label values returned by modeName and attached to the sweet button events.
     */
    public static final String MODE_NEARBY = "nearby";
    public static final String MODE_NORMAL = "normal";

    /**
     * Sends the main-page host click only for new users, writing the user ID to the log first.
     * Other users produce neither a log line nor an event.
     */
    public static void trackNewUserHostClick(Context context) {
        if (!isNewUser()) {
            return;
        }

        AppLogger.log(UserSession.getUserId() + " new user click host");
        MobclickAgent.onEvent(context, CONTENT_NEWUSER_MAINPAGE_CLICK_HOST);
    }

    /**
     * Returns true only when the event was sent, so a caller can send something else when false
     * comes back. eventName goes to Umeng as given, with no check against the constants here.
     */
    public static boolean trackNewUserEvent(Context context, String eventName) {
        if (isNewUser()) {
            AppLogger.log(UserSession.getUserId() + " new user " + eventName);
            MobclickAgent.onEvent(context, eventName);
            return true;
        }

        return false;
    }

    /**
     * Unlike trackNewUserEvent, this always sends exactly one event. New users get NEWUSER_MISSION
     * and a return of true; everyone else gets ENTRY_LIVE_MISSION and a return of false.
     */
    public static boolean trackNewUserMission(Context context) {
        if (isNewUser()) {
            MobclickAgent.onEvent(context, NEWUSER_MISSION);
            return true;
        }

        MobclickAgent.onEvent(context, ENTRY_LIVE_MISSION);
        return false;
    }

    /**
     * Sends the event whatever the user's new-user status, then writes the event name to
     * AppLogger.
     */
    public static void trackUmengEvent(Context context, String eventName) {
        MobclickAgent.onEvent(context, eventName);
        AppLogger.log("umeng " + eventName);
    }

    /**
     * Sends exactly one of two recharge events depending on isNewUser. trackGiftPanelSend below
     * follows the same pattern for the send button.
     */
    public static void trackGiftRecharge(Context context) {
        if (isNewUser()) {
            MobclickAgent.onEvent(context, NEWUSER_GIFTPANEL_RECHARGE);
        } else {
            MobclickAgent.onEvent(context, CONTENT_GIFT_PANEL_RECHARGE);
        }
    }

    /**
     * Sends unconditionally, like trackUmengEvent, but with a fixed ID and fixed log text.
     */
    public static void trackRegistSuccess(Context context) {
        MobclickAgent.onEvent(context, REGIST_SUCCESS);
        AppLogger.log("umeng regist success");
    }

    public static void trackGiftPanelSend(Context context) {
        if (isNewUser()) {
            MobclickAgent.onEvent(context, NEWUSER_GIFTPANEL);
        } else {
            MobclickAgent.onEvent(context, CONTENT_GIFT_PANEL_SEND);
        }
    }

    /**
     * Buckets a stay length in whole minutes into one of four events, only for new users. Each
     * upper bound is exclusive: mimute 0 gives WITHIN_1, 2 gives WITHIN_3, 3 gives WITHIN_10, and
     * 10 or more gives DURATION_10. A negative value falls into WITHIN_1.
     */
    public static void trackStayDuration(Context context, int mimute) {
        if (!isNewUser()) {
            return;
        }

        String eventName;
        if (mimute < 1) {
            eventName = CONTENT_NEWUSER_STAY_DURATION_WITHIN_1;
        } else if (mimute < 3) {
            eventName = CONTENT_NEWUSER_STAY_DURATION_WITHIN_3;
        } else if (mimute < 10) {
            eventName = CONTENT_NEWUSER_STAY_DURATION_WITHIN_10;
        } else {
            eventName = CONTENT_NEWUSER_STAY_DURATION_10;
        }

        MobclickAgent.onEvent(context, eventName);
    }

    /**
     * The three sweet button methods send their event with modeName's result as the event label,
     * so a single event ID covers both the nearby and the normal screens.
     */
    public static void trackSweetRecharge(Context context, boolean isNearby) {
        MobclickAgent.onEvent(context, SWEET_RECHARGE_BUTTON_CLICKED, modeName(isNearby));
    }

    public static void trackSweetSendGift(Context context, boolean isNearby) {
        MobclickAgent.onEvent(context, SWEET_SEND_GIFT_BUTTON_CLICKED, modeName(isNearby));
    }

    public static void trackSweetSendMessage(Context context, boolean isNearby) {
        MobclickAgent.onEvent(context, SWEET_SEND_MESSAGE_BUTTON_CLICKED, modeName(isNearby));
    }

    /**
     * Maps the flag to the label constants: true gives "nearby" and false gives "normal". It never
     * returns null.
     */
    @NotNull
    public static String modeName(boolean isNearby) {
        return isNearby ? MODE_NEARBY : MODE_NORMAL;
    }

    /**
     * Reads the session user on each call, with no caching, and counts a user as new only when
     * getIs3DayUser returns 1. Every new-user branch in this class depends on this check.
     */
    public static boolean isNewUser() {
        return UserSession.getUser().getIs3DayUser() == 1;
    }
}
