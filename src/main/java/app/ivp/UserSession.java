/*
 * Keeps the signed-in user and session state in static fields and saves it in three places: an
 * ObjectBox record with id 1, the "UserInfoProfile" preferences for payment tokens, and
 * SessionStore for uid and session id. getUser loads the stored record lazily once the box store
 * is open, and falls back to an empty User until then. setCurrentUser keeps currentUser, user,
 * instance, userId and uid in step, and updateUser stores the record before calling it. The field
 * setters each change one field on getUser's object and store it through updateUser. The class
 * also prepares cache directories and fetches server settings, which it saves to default
 * preferences and announces with a MainPageRefreshEvent.
 */
package app.ivp;

import android.content.Context;

import com.welvidor.ivp.core.data.User;
import com.welvidor.ivp.core.data.dao.RemoteUserDao;
import com.welvidor.ivp.core.data.dao.UnreadConversationHintDao;
import com.welvidor.ivp.core.api.model.MemberVisitorResponse;
import com.welvidor.natives.ivp.common.bean.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;

import api.ApiRequests;
import app.core.AppLogger;
import app.core.AppUtils;
import app.core.ObjectBoxHolder;
import app.core.SharedPrefs;
import app.core.StorageUtils;
import app.error.BaseErrorObserver;
import app.http.RtHttp;
import app.http.ServiceHub;
import app.params.RequestParams;
import app.user.SessionStore;
import app.user.UserLocalStore;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class UserSession {
    /**
     * Log tag passed to AppLogger; it differs from the class name, so log filters must use
     * "CommonData".
     */
    public static final String TAG = "CommonData";

    public static String sessionKey = "";

    public static int lastErrorCode = -2;

    public static boolean isVipUser = false;

    public static int userRole = 0;

    public static boolean isPrivacyAccepted = false;

    public static boolean isFirstLaunch = false;

    public static boolean isRealNameVerified = false;

    public static boolean isNewUser = false;

    /**
     * Set to System.currentTimeMillis() by saveUserSession; it stays 0 until a login answer is
     * saved.
     */
    public static long lastLoginTime = 0L;

    /**
     * The first four keys are stored in the "UserInfoProfile" preferences.
     * OFFICIAL_DOMAIN_INFO_KEY is stored in the default preferences.
     */
    public static final String EXPIRES_IN_KEY = "expires_in";
    public static final String PAY_TOKEN_KEY = "pay_token";
    public static final String PF_KEY = "pf";
    public static final String PFKEY_KEY = "pfkey";
    public static final String OFFICIAL_DOMAIN_INFO_KEY = "officialDomainInfo";

    /**
     * assets根目录路径
     */
    public final static String ASSET_ROOT_PATH = "file:///android_asset/imifun/";
    /**
     * These paths stay null until prepareDirectories sets them, and each one ends with '/', so
     * callers append file names directly.
     */
    public static String pngDirectory;
    public static String gifDirectory;
    public static String png32Directory;
    public static String zoneDirectory;
    public static String animaDirectory;
    public static String svgaGiftDirectory;
    public static String svgaCarDirectory;

    public static User currentUser;

    /**
     * Reads from the "UserInfoProfile" preferences; logout writes 0 here.
     */
    public final static long getExpiresIn() {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        return sp.getLong(EXPIRES_IN_KEY);
    }

    public final static String getPayToken() {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        return sp.getString(PAY_TOKEN_KEY);
    }

    public final static String getPf() {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        return sp.getString(PF_KEY);
    }

    public final static String getPfKey() {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        return sp.getString(PFKEY_KEY);
    }

    public static String accountName;
    public static int userLevel;

    /**
     * Picks a base directory for each media kind, then creates each directory that does not exist
     * yet. With an SD card mounted, the png, gif, png32, zone and anima folders go under the app's
     * external files directory. Without one they go under the internal files directory, where png
     * is the root itself: for example, filesDir "/data/x/files" gives pngDirectory
     * "/data/x/files/" but gifDirectory "/data/x/files/gif/".
     */
    public static void prepareDirectories(Context ctx) {
        if (StorageUtils.isSdCardMounted()) { // 有外置sd卡
            File dir = ctx.getExternalFilesDir(null);
            if (dir != null) {
                pngDirectory = dir.getAbsolutePath() + "/png/";
                gifDirectory = dir.getAbsolutePath() + "/gif/";
                png32Directory = dir.getAbsolutePath() + "/png32/";
                zoneDirectory = dir.getAbsolutePath() + "/zone/";
                animaDirectory = dir.getAbsolutePath() + "/anima/";
            } else {
                // Returning here skips every assignment below, svga paths included, so all the
                // fields keep their earlier values (null on a first run) and no folder is created.
                AppLogger.error(TAG, "==> sd mounted but ExternalFilesDir is null !!!");
                return;
            }
        } else { // 取内置sd卡
            pngDirectory = ctx.getFilesDir().getAbsolutePath() + "/";
            gifDirectory = ctx.getFilesDir().getAbsolutePath() + "/gif/";
            png32Directory = ctx.getFilesDir().getAbsolutePath() + "/png32/";
            zoneDirectory = ctx.getFilesDir().getAbsolutePath() + "/zone/";
            animaDirectory = ctx.getFilesDir().getAbsolutePath() + "/anima/";
        }
        // The svga folders always sit under internal storage, whatever the SD card state.
        svgaGiftDirectory = ctx.getFilesDir().getAbsolutePath() + "/svga_gift/";
        svgaCarDirectory = ctx.getFilesDir().getAbsolutePath() + "/svga_car/";

        File png = new File(pngDirectory);
        File gif = new File(gifDirectory);
        File png32 = new File(png32Directory);
        File zone = new File(zoneDirectory);
        File anima = new File(animaDirectory);

        File svgaGift = new File(svgaGiftDirectory);
        File svgaCar = new File(svgaCarDirectory);

        if (!png.exists()) {
            png.mkdirs();
        }
        if (!gif.exists()) {
            gif.mkdirs();
        }
        if (!png32.exists()) {
            png32.mkdirs();
        }
        if (!zone.exists()) {
            zone.mkdirs();
        }
        if (!anima.exists()) {
            // mkdir creates only the last level, which is enough here because each parent is a
            // files directory that Android returned.
            anima.mkdir();
        }
        if (!svgaGift.exists()) {
            svgaGift.mkdir();
        }
        if (!svgaCar.exists()) {
            svgaCar.mkdir();
        }
    }

    /**
     * 清理数据
     *
     * @param accountChanged 是否为账号切换登录
     */
    public static void clearUserData(boolean accountChanged) {
        // Remote user rows are cleared only when the account changes. Unread conversation hints
        // are cleared on every call, and then the server settings are fetched again without
        // waiting for the reply.
        if (accountChanged) {
            RemoteUserDao.clear();
        }
        new UnreadConversationHintDao().clear();
        UserSession.fetchOfficialDomainInfo();
    }

    /**
     * Resets the stored user through UserLocalStore and empties the four "UserInfoProfile" values.
     * Nothing in this method reassigns currentUser or writes the ObjectBox record.
     */
    public static void logout() {
        UserLocalStore.resetUser();
        setExpiresIn(0L);
        setPayToken("");
        setPf("");
        setPfKey("");
    }

    public static void setExpiresIn(long expiresIn) {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        sp.commitValue(EXPIRES_IN_KEY, expiresIn);
    }

    public static void setPayToken(String payToken) {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        sp.commitValue(PAY_TOKEN_KEY, payToken);
    }

    public static void setPf(String pf) {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        sp.commitValue(PF_KEY, pf);
    }

    public static void setPfKey(String pfKey) {
        SharedPrefs sp = SharedPrefs.getInstance("UserInfoProfile");
        sp.commitValue(PFKEY_KEY, pfKey);
    }

    /**
     * Sends request 1091 with the current session key. On success it stores three reply fields and
     * posts a refresh event; on error BaseErrorObserver handles it and nothing is stored. For
     * example, a reply of {"maxCpLevel":5} stores officialDomainInfo "" (optString's default),
     * FIRST_CHARGE_TYPE_KEY "100" and MAX_CP_KEY 5.
     */
    public static void fetchOfficialDomainInfo() {
        String param = RequestParams.fromSessionKey(SessionStore.getSessionKey());
        RtHttp.getInstance().setObservable(ApiRequests.create(param, 1091))
                .subscribe(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        String officialDomainInfo = data.optString(OFFICIAL_DOMAIN_INFO_KEY);
                        UserSession.setOfficialDomainInfo(officialDomainInfo);
                        String payIntroType = data.optString("payIntroTypeARatio", "100");
                        SharedPrefs.getDefault().putValue(AppConstants.FIRST_CHARGE_TYPE_KEY, payIntroType);
                        SharedPrefs.getDefault().commitValue(AppConstants.MAX_CP_KEY, data.optInt("maxCpLevel"));

                        MainPageRefreshEvent mainPageRefreshEvent = new MainPageRefreshEvent();
                        // Subscribers to MainPageRefreshEvent can tell this refresh apart by type
                        // 2.
                        mainPageRefreshEvent.setType(2);
                        org.greenrobot.eventbus.EventBus.getDefault().post(mainPageRefreshEvent);
                    }
                });
    }

    /**
     * Writes to the default preferences, not to "UserInfoProfile".
     */
    public static void setOfficialDomainInfo(String officialDomainInfo) {
        SharedPrefs.getDefault().putValue(OFFICIAL_DOMAIN_INFO_KEY, officialDomainInfo);
    }

    // The signed-in user. currentUser, user and instance are the same object, and userId and
    // uid its id; setCurrentUser keeps them together (Kotlin callers read them as properties).
    public static User user;
    public static User instance;
    public static int userId;
    public static int uid;

    /** The push service's registration id of this device. */
    public static String pushId = "";

    /** Started activities, kept by the app's activity tracker; heartbeats go out while above 0. */
    public static int activeCount = 0;

    /** Quick matches the user may still start, as the match service last reported. */
    public static int matchCount = 0;

    /** ObjectBox id of the one stored record of the signed-in user. */
    public static final long USER_RECORD_ID = 1L;

    /**
     * The signed-in user: the one in memory, else the stored record, else an empty user (id 0)
     * while nobody has signed in.
     */
    public static synchronized User getUser() {
        // Until the store is open an empty user stands in; the stored record is read once it is.
        if (!userLoaded) {
            // userLoaded turns true only once the box exists, so every call made before the store
            // opens tries again. Trace: on a first call with no store, currentUser becomes new
            // User() with uid 0 and userLoaded stays false. On a later call with the store open,
            // the stored record replaces that empty user, or the empty user stays if there is no
            // record.
            Box<User> box = userBox();
            if (box != null) {
                userLoaded = true;
                User stored = box.get(USER_RECORD_ID);
                if (stored != null) {
                    setCurrentUser(stored);
                }
            }
            // The empty user is set only when nothing is in memory, so a user set earlier is kept.
            if (currentUser == null) {
                setCurrentUser(new User());
            }
        }
        return currentUser;
    }

    /**
     * Read and written only inside the synchronized getUser. Its initializer must stay above the
     * static block at the end, because class initialisation runs in text order: placed below, it
     * would reset the flag to false after the block's getUser had set it.
     */
    private static boolean userLoaded = false;

    /**
     * getCurrentUser, getInstance, get, info and getSession all return getUser(), so each one
     * triggers the lazy load rather than reading the currentUser field.
     */
    public static User getCurrentUser() {
        return getUser();
    }

    public static User getInstance() {
        return getUser();
    }

    public static User get() {
        return getUser();
    }

    public static User info() {
        return getUser();
    }

    /** The user whose session id the request headers carry. */
    public static User getSession() {
        return getUser();
    }

    /**
     * Reads the uid from getUser(), not from the static userId field; it is 0 while the empty user
     * is current. userId(), getUid(), getId() and currentUserId() below all return this.
     */
    public static int getUserId() {
        return getUser().getUid();
    }

    public static int userId() {
        return getUserId();
    }

    public static int getUid() {
        return getUserId();
    }

    public static int getId() {
        return getUserId();
    }

    public static int currentUserId() {
        return getUserId();
    }

    public static String getToken() {
        return getUser().getToken();
    }

    public static String loginToken() {
        return getToken();
    }

    public static String getNickname() {
        return getUser().getNickName();
    }

    public static String getMobileNo() {
        return getUser().getMobileNo();
    }

    public static String getMobile() {
        return getMobileNo();
    }

    public static String getPhone() {
        return getMobileNo();
    }

    /** The coin balance. */
    public static long getBalance() {
        return getUser().getVirtualCurrency();
    }

    /**
     * True only for vip == 1; refreshVip stores 1 or 0.
     */
    public static boolean isVip() {
        return getUser().getVip() == 1;
    }

    public static int getActiveCount() {
        return activeCount;
    }

    public static int getMatchCount() {
        return matchCount;
    }

    /**
     * Puts a user in memory as the signed-in one and records its session for the requests that
     * only carry the session key.
     */
    public static synchronized void setCurrentUser(User u) {
        // u must not be null, because its uid is read on the lines below.
        currentUser = u;
        user = u;
        instance = u;
        userId = u.getUid();
        uid = u.getUid();
        // SessionStore is not written while AppUtils.getApplication() returns null, as can happen
        // when the static block runs early; the in-memory fields are set regardless.
        if (AppUtils.getApplication() != null) {
            SessionStore.save(u.getUid(), u.getSessionId());
        }
    }

    /** Stores the user as the signed-in record and makes it the current one. */
    public static synchronized void updateUser(User u) {
        // Forcing id 1 makes put overwrite the one stored record instead of adding a new one. With
        // no box, only memory changes, and the change is gone once the process restarts.
        u.setId(USER_RECORD_ID);
        Box<User> box = userBox();
        if (box != null) {
            box.put(u);
        }
        setCurrentUser(u);
    }

    /**
     * Saves a login answer: the user fields of the reply plus the credentials it was made with
     * (account, password, third-party open id and account type).
     */
    public static void saveUserSession(JSONObject result, String account, String password, String openId, int accType) {
        // Null credentials are stored as "", and lastLoginTime is set before the user is stored.
        User u = UserLocalStore.parseUser(result);
        u.setAccount(account == null ? "" : account);
        u.setPassword(password == null ? "" : password);
        u.setOpenId(openId == null ? "" : openId);
        u.setAccType(accType);
        lastLoginTime = System.currentTimeMillis();
        updateUser(u);
    }

    public static void saveUserInfo(JSONObject result, String account, String password, String openId, int accType) {
        saveUserSession(result, account, password, openId, accType);
    }

    /** Ends the session: the same as logout. */
    public static void clear() {
        logout();
    }

    /**
     * This setter and each one below it change one field on getUser's object and store the whole
     * user through updateUser, which also refreshes the aliases and SessionStore.
     */
    public static void setCoin(long coin) {
        User u = getUser();
        u.setVirtualCurrency(coin);
        updateUser(u);
    }

    public static void setConch(long conch) {
        User u = getUser();
        u.setConchAmount(conch);
        updateUser(u);
    }

    public static void setPeiPei(boolean peiPei) {
        User u = getUser();
        u.setPeiPei(peiPei);
        updateUser(u);
    }

    public static void setAvatar(String avatarUrl) {
        User u = getUser();
        u.setAvatarUrl(avatarUrl);
        updateUser(u);
    }

    public static void setImToken(String imToken) {
        User u = getUser();
        u.setImToken(imToken);
        updateUser(u);
    }

    public static void saveMobileNo(String mobileNo) {
        User u = getUser();
        u.setMobileNo(mobileNo);
        updateUser(u);
    }

    public static void savePassword(String password) {
        User u = getUser();
        u.setPassword(password);
        updateUser(u);
    }

    public static void savePushNotification(boolean flag) {
        User u = getUser();
        u.setPushNotification(flag);
        updateUser(u);
    }

    /**
     * Asks the server for the user's VIP state (v1/vip/getInfo) and stores it: 1 is a member,
     * any other value is not.
     */
    public static void refreshVip() {
        // The request carries uid 0 when nobody is signed in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", getUserId());
        ServiceHub.getAudioService()
                .getVipInfo(ServiceHub.buildJsonBody(params))
                .subscribe(new BaseErrorObserver<ResponseInfo<MemberVisitorResponse>>() {
                    @Override
                    public void onNext(ResponseInfo<MemberVisitorResponse> response) {
                        // A reply with any other code, or one without data, leaves the stored vip
                        // flag unchanged.
                        if (response.getCode() != 100000 || response.getData() == null) {
                            return;
                        }
                        User u = getUser();
                        u.setVip(response.getData().isVip() == 1 ? 1 : 0);
                        updateUser(u);
                    }
                });
    }

    /** Whether a user is signed in: the session holds a user with a non-zero id. */
    public boolean isLogon() {
        return getUserId() != 0;
    }

    /** The signed-in user's id and IM room id, or null while nobody is signed in. */
    public LogonUser userInfo() {
        // The room id comes from getMobileRoomId and is parsed by parseRoomId, so it can be null
        // even when a user is signed in.
        if (!isLogon()) {
            return null;
        }
        User u = getUser();
        return new LogonUser(u.getUid(), parseRoomId(u.getMobileRoomId()));
    }

    /** The room id the login answer gave ("mRoomId"), or null when it is empty or not a number. */
    private static Long parseRoomId(String roomId) {
        // The empty check runs before trim, so "   " passes it, trims to "" and then fails to
        // parse, giving null. " 123 " gives 123L, and "abc" gives null.
        if (roomId == null || roomId.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(roomId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The signed-in user as the main screen reads it. */
    public static final class LogonUser {
        public final int userId;
        public final Long imRoomId;

        public LogonUser(int userId, Long imRoomId) {
            this.userId = userId;
            this.imRoomId = imRoomId;
        }
    }

    /**
     * Returns null until ObjectBoxHolder has a store; callers then work in memory only.
     */
    private static Box<User> userBox() {
        BoxStore store = ObjectBoxHolder.getBoxStore();
        return store == null ? null : store.boxFor(User.class);
    }

    static {
        // Runs getUser when the class loads, so the aliases hold a user (an empty one if the store
        // is not open yet) before any other member is used.
        getUser();
    }
}
