/*
 * Holds shared constants: preference and extra key strings, a page size, a request code, one
 * QQ_APP_ID and a per-channel set of WECHAT_APP_ID values, and two bit masks. The two getters turn
 * the static DeviceInfo.channel into an app id. They read channel on every call, so their result
 * follows whatever value channel holds at that moment. Every field is a static final compile-time
 * constant, so Java copies its value into each calling class; a changed value takes effect only
 * once those callers are rebuilt.
 */
package app.ivp;

import app.core2.DeviceInfo;

public class AppConstants {
    /**
     * Seven separately named constants that all hold 7; each caller depends only on the name it
     * uses, so changing one value leaves callers of the other six unaffected.
     */
    public static final int SEVEN_FIRST = 7;
    public static final int SEVEN_SECOND = 7;
    public static final int SEVEN_THIRD = 7;
    public static final int SEVEN_FOURTH = 7;
    public static final int SEVEN_FIFTH = 7;
    public static final int SEVEN_SIXTH = 7;
    public static final int SEVEN_SEVENTH = 7;

    /**
     * In each key constant, the string value is what callers pass as the key, not the constant's
     * name. Renaming a constant is harmless, but changing its string makes values written under
     * the old string unreachable.
     */
    public static final String USER_ID_KEY = "userId";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String HOST_ID_KEY = "hostId";
    public static final String MEDIA_URL_KEY = "mediaUrl";
    public static final String AVATAR_URL_KEY = "avatarUrl";
    public static final String WEB_URL_KEY = "web_url";

    public static final String NICKNAME_KEY = "nickname";
    public static final String IM_NOT_FRIEND_LIST_KEY = "im_not_friend_list";
    public static final String LAST_HOST_AVATAR_KEY = "last_host_avatar";
    public static final String NAV_ACCOUNT_KEY = "nav_account";
    public static final String NAV_HOME_KEY = "nav_home";
    public static final String WEB_TITLE_KEY = "web_title";
    public static final String TEENAGER_LOCK_KEY = "teenager_lock";
    public static final String TEENAGER_MODE_KEY = "teenager_mode";
    public static final String SCREEN_ON_KEY = "screen_on";

    public static final String ADD_PARAMS_KEY = "add_params";
    public static final String REFRESH_WEBVIEW_KEY = "refresh_webview";
    public static final String START_SPLASH_KEY = "start_splash";
    public static final String VIDEO_URL_KEY = "video_url";

    public static final String KEY_GOLD_AMOUNT = "gold_amount";
    public static final String FROM_NOTIFICATION_KEY = "from_notification";

    public static final String SHARE_WITHDRAW_KEY = "share_withdraw";

    /**
     * This value keeps its own upper-case form, unlike the snake_case keys around it; readers and
     * writers must use it exactly.
     */
    public static final String LAST_PAYWAY_KEY = "SP_KEY_LAST_PAYWAY";

    public static final String PAY_AMOUNT_KEY = "pay_amount";

    public static final String ONE_KEY = "one_key";

    /**
     * UserSession.fetchOfficialDomainInfo writes the reply's payIntroTypeARatio under this key in
     * the default SharedPrefs, or "100" when the reply lacks that field.
     */
    public static final String FIRST_CHARGE_TYPE_KEY = "first_charge_type";

    public static final String ONE_DRAW_POP_KEY = "one_draw_pop";
    public static final String IMEI_KEY = "imei";
    public static final String KEY_ANNUAL_CEREMONY = "KEY_ANNUAL_CEREMONY";
    public static final String NEW_FARM_KEY = "newfarm";
    public static final String COUNT_DURATION_KEY = "count_duration";

    public static final String FAST_GIFT_KEY = "fast_gift";
    /**
     * Page size of 200 items.
     */
    public static final int PAGE_SIZE = 200;
    public static final String SHOW_PRIVACY_KEY = "show_privacy";
    public static final String AGREE_PERMISSION_KEY = "agree_permission";
    public static final String CUSTOM_NOTIFICATION_KEY = "custom_notification";
    public static final String HIDE_FEE_KEY = "hide_fee";
    public static final String CHANNEL_AUTH_KEY = "channel_auth";
    public static final String SOCIAL_FIRST_KEY = "social_first";
    public static final String RECOMMEND_FIRST_KEY = "recommend_first";
    public static final String SHOW_GUIDE_KEY = "showGuide";
    public static final String NOTIFICATION_SOUND_KEY = "notification_sound";
    /**
     * UserSession.fetchOfficialDomainInfo writes the reply's maxCpLevel under this key; optInt
     * makes that 0 when the field is absent.
     */
    public static final String MAX_CP_KEY = "max_cp";
    public static final String MAIN_NEARBY_KEY = "main_nearby";
    public static final String REG_INVITE_KEY = "reg_invite";
    public static final int REQUEST_CODE_2578 = 2578;

    /**
     * Returned by getQqAppId for every channel value.
     */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Serves both as the id for channel 1183 and as the fallback that getWechatAppId returns for
     * any channel it does not list.
     */
    public static final String WECHAT_APP_ID_DEFAULT = "YOUR_WECHAT_APP_ID_1183";
    public static final String WECHAT_APP_ID_1184 = "YOUR_WECHAT_APP_ID_1184";
    public static final String WECHAT_APP_ID_1185 = "YOUR_WECHAT_APP_ID_1185";
    public static final String WECHAT_APP_ID_1186 = "YOUR_WECHAT_APP_ID_1186";
    public static final String WECHAT_APP_ID_1187 = "YOUR_WECHAT_APP_ID_1187";
    public static final String WECHAT_APP_ID_1188 = "YOUR_WECHAT_APP_ID_1188";
    public static final String WECHAT_APP_ID_1189 = "YOUR_WECHAT_APP_ID_1189";
    public static final String WECHAT_APP_ID_1190 = "YOUR_WECHAT_APP_ID_1190";
    public static final String WECHAT_APP_ID_1191 = "YOUR_WECHAT_APP_ID_1191";
    public static final String WECHAT_APP_ID_1101 = "YOUR_WECHAT_APP_ID_1101";
    public static final String WECHAT_APP_ID_1192 = "YOUR_WECHAT_APP_ID_1192";
    public static final String WECHAT_APP_ID_1102 = "YOUR_WECHAT_APP_ID_1102";
    public static final String WECHAT_APP_ID_1103 = "YOUR_WECHAT_APP_ID_1103";
    public static final String WECHAT_APP_ID_1104 = "YOUR_WECHAT_APP_ID_1104";
    public static final String WECHAT_APP_ID_1105 = "YOUR_WECHAT_APP_ID_1105";
    public static final String WECHAT_APP_ID_1106 = "YOUR_WECHAT_APP_ID_1106";
    public static final String WECHAT_APP_ID_1107 = "YOUR_WECHAT_APP_ID_1107";
    public static final String WECHAT_APP_ID_1108 = "YOUR_WECHAT_APP_ID_1107";
    /**
     * 1L << 31 is 2147483648 (0x80000000), the bit that is the sign bit of an int, held in a long
     * so that the value stays positive.
     */
    public static final long FLAG_SIGN_BIT = 1L << 31;
    /**
     * 3L << 30 is 3221225472 (0xC0000000): bits 30 and 31 both set, which covers FLAG_SIGN_BIT
     * plus the bit below it.
     */
    public static final long FLAG_TWO_HIGH_BITS = 3L << 30;

    /**
     * Maps the build channel to its app id through a switch. For example, channel 1185 returns
     * WECHAT_APP_ID_1185, while channel 1183 and any unlisted value such as 0 return
     * WECHAT_APP_ID_DEFAULT. A new channel needs both a constant and a case here; without the case
     * it silently gets the default id.
     */
    public static String getWechatAppId() {
        switch (DeviceInfo.channel) {
            case 1183:
                return WECHAT_APP_ID_DEFAULT;
            case 1184:
                return WECHAT_APP_ID_1184;
            case 1185:
                return WECHAT_APP_ID_1185;
            case 1186:
                return WECHAT_APP_ID_1186;
            case 1187:
                return WECHAT_APP_ID_1187;
            case 1188:
                return WECHAT_APP_ID_1188;
            case 1189:
                return WECHAT_APP_ID_1189;
            case 1190:
                return WECHAT_APP_ID_1190;
            case 1191:
                return WECHAT_APP_ID_1191;
            case 1101:
                return WECHAT_APP_ID_1101;
            case 1192:
                return WECHAT_APP_ID_1192;
            case 1102:
                return WECHAT_APP_ID_1102;
            case 1103:
                return WECHAT_APP_ID_1103;
            case 1104:
                return WECHAT_APP_ID_1104;
            case 1105:
                return WECHAT_APP_ID_1105;
            case 1106:
                return WECHAT_APP_ID_1106;
            case 1107:
                return WECHAT_APP_ID_1107;
            case 1108:
                return WECHAT_APP_ID_1108;
            default:
                return WECHAT_APP_ID_DEFAULT;
        }
    }

    /**
     * Gives the same QQ_APP_ID whatever channel is set.
     */
    public static String getQqAppId() {
        int channel = DeviceInfo.channel;
        return QQ_APP_ID;
    }
}
