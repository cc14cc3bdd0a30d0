package app.ivp;

import android.content.Context;

import com.welvidor.ivp.core.data.User;
import com.welvidor.ivp.core.data.dao.RemoteUserDao;
import com.welvidor.ivp.core.data.dao.UnreadConversationHintDao;
import com.welvidor.natives.ivp.common.bean.event.MainPageRefreshEvent;

import api.ApiRequests;
import app.core.AppLogger;
import app.core.SharedPrefs;
import app.core.StorageUtils;
import app.error.BaseErrorObserver;
import app.http.RtHttp;
import app.params.RequestParams;
import app.user.SessionStore;
import app.user.UserLocalStore;

import java.io.File;

import org.json.JSONObject;

/**
 * Static session state. Pay and token fields live in the UserInfoProfile preferences;
 * officialDomainInfo, first charge type and max CP live in the default preferences.
 */
public class UserSession {
    public static final String TAG = "CommonData";

    public static String sessionKey = "";

    public static int lastErrorCode = -2;

    public static boolean isVipUser = false;

    public static int userRole = 0;

    public static boolean isPrivacyAccepted = false;

    public static boolean isFirstLaunch = false;

    public static boolean isRealNameVerified = false;

    public static boolean isNewUser = false;

    public static long lastLoginTime = 0L;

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
     * Set by prepareDirectories; null until it runs, and all stay null if external storage is
     * mounted but has no files dir.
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
     * Reads the same UserInfoProfile keys that the setters below write.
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

    public static void prepareDirectories(Context ctx) {
        // With external storage, folders go under the app's external files dir; otherwise under
        // internal storage, where png files go in the files dir root, not a png subfolder.
        if (StorageUtils.isSdCardMounted()) { // 有外置sd卡
            File dir = ctx.getExternalFilesDir(null);
            if (dir != null) {
                pngDirectory = dir.getAbsolutePath() + "/png/";
                gifDirectory = dir.getAbsolutePath() + "/gif/";
                png32Directory = dir.getAbsolutePath() + "/png32/";
                zoneDirectory = dir.getAbsolutePath() + "/zone/";
                animaDirectory = dir.getAbsolutePath() + "/anima/";
            } else {
                AppLogger.error(TAG, "==> sd mounted but ExternalFilesDir is null !!!");
                // Returning here skips every directory, including the svga ones that only need
                // internal storage.
                return;
            }
        } else { // 取内置sd卡
            pngDirectory = ctx.getFilesDir().getAbsolutePath() + "/";
            gifDirectory = ctx.getFilesDir().getAbsolutePath() + "/gif/";
            png32Directory = ctx.getFilesDir().getAbsolutePath() + "/png32/";
            zoneDirectory = ctx.getFilesDir().getAbsolutePath() + "/zone/";
            animaDirectory = ctx.getFilesDir().getAbsolutePath() + "/anima/";
        }
        // SVGA folders use internal storage on both branches above.
        svgaGiftDirectory = ctx.getFilesDir().getAbsolutePath() + "/svga_gift/";
        svgaCarDirectory = ctx.getFilesDir().getAbsolutePath() + "/svga_car/";

        File png = new File(pngDirectory);
        File gif = new File(gifDirectory);
        File png32 = new File(png32Directory);
        File zone = new File(zoneDirectory);
        File anima = new File(animaDirectory);

        File svgaGift = new File(svgaGiftDirectory);
        File svgaCar = new File(svgaCarDirectory);

        // Existing folders are left as they are; the mkdirs and mkdir results are not checked.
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
        // Remote user records are dropped only on account switch; unread hints are always cleared
        // before domain info is fetched again.
        if (accountChanged) {
            RemoteUserDao.clear();
        }
        new UnreadConversationHintDao().clear();
        UserSession.fetchOfficialDomainInfo();
    }

    /**
     * Resets the local user, then overwrites the four pay fields with 0 or empty strings instead
     * of removing the keys.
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
     * Uses the stored session key. On success stores domain info, first charge type and max CP
     * level, then passes on a MainPageRefreshEvent of type 2.
     */
    public static void fetchOfficialDomainInfo() {
        String param = RequestParams.fromSessionKey(SessionStore.getSessionKey());
        RtHttp.getInstance().setObservable(ApiRequests.create(param, 1091))
                .subscribe(new BaseErrorObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // optString yields an empty string when the key is absent, so the stored
                        // domain info can be empty.
                        String officialDomainInfo = data.optString(OFFICIAL_DOMAIN_INFO_KEY);
                        UserSession.setOfficialDomainInfo(officialDomainInfo);
                        // Falls back to "100" when the response has no ratio.
                        String payIntroType = data.optString("payIntroTypeARatio", "100");
                        SharedPrefs.getDefault().putValue(AppConstants.FIRST_CHARGE_TYPE_KEY, payIntroType);
                        // optInt gives 0 when maxCpLevel is missing or not a number.
                        SharedPrefs.getDefault().commitValue(AppConstants.MAX_CP_KEY, data.optInt("maxCpLevel"));

                        MainPageRefreshEvent mainPageRefreshEvent = new MainPageRefreshEvent();
                        mainPageRefreshEvent.setType(2);
                        v30.c_2.f().q(mainPageRefreshEvent);
                    }
                });
    }

    /**
     * Writes to the default preferences, not UserInfoProfile like the pay fields.
     */
    public static void setOfficialDomainInfo(String officialDomainInfo) {
        SharedPrefs.getDefault().putValue(OFFICIAL_DOMAIN_INFO_KEY, officialDomainInfo);
    }
}
