/*
 * Picks one vendor push channel at startup by checking the device in a fixed order and keeps it in
 * a static field. The alias, zone, register and teardown calls forward to that field and do
 * nothing when no vendor matched. It also routes a tapped notification: a JSON payload is parsed
 * into a NotificationBean, an entry with a push id posts a report event and opens the main screen,
 * and an activity-type entry opens a web page. Whether the app's own task is already running
 * decides between the in-app screen and the splash screen.
 */
package com.welvidor.natives.ivp.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.mainpage.MainActivity;
import com.welvidor.natives.ivp.push.pushImpl.IvpHuaweiPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpMiPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpOppoPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpVivoPush;
import com.vivo.push.PushClient;

import java.util.List;

import app.core.AppLogger;

import app.splash.BaseSplashActivity;

public class Push {
    private static final int HOST_ID_2KW = 20000000;

    private static final int HOST_ID_3Y = 300000000;

    private static final int HOST_ID_8KW = 80000000;

    public static final String WEB = "activity";

    public static final int TYPE_UMENG = 1;

    public static final int TYPE_MI = 2;

    public static final int TYPE_OPPO = 3;

    public static final int TYPE_VIVO = 4;

    public static final int TYPE_HUAWEI = 5;

    public static final String TAG = "PushLog";

    /**
     * Static, so every Push object shares the channel chosen by any init call; stays null until
     * initPush finds a supported vendor.
     */
    private static Ipush ipush;

    public static Push instance;

    /**
     * Extra intent handed to the web view or splash launcher when an activity notification opens;
     * it is passed on even when null.
     */
    public Intent notificationRoomIntent;

    public void init(Context context) {
        // The Heytap manager is set up before initPush, which asks it whether Heytap push is
        // supported.
        HeytapPushManager.init(context, false);
        initPush(context);
        if (null == ipush) return;
        ipush.init(context);
    }

    public void initPush(Context context) {
        // Order decides ties: a device that passes several checks gets the first match, so a
        // Xiaomi phone gets IvpMiPush even if the vivo client reports support.
        if (isMIUI()) {
            ipush = new IvpMiPush();
            AppLogger.debug(TAG, "miPush");
        } else if (isOppo(context)) {
            ipush = new IvpOppoPush();
            AppLogger.debug(TAG, "oppoPush");
        } else if (isVivo(context)) {
            ipush = new IvpVivoPush();
            AppLogger.debug(TAG, "vivoPush");
        } else if (isHuawei(context)) {
            ipush = new IvpHuaweiPush();
            AppLogger.debug(TAG, "hwPush");
        } else {
            AppLogger.debug(TAG, "no push init");
        }
    }

    /**
     * Returns instance when it is set and otherwise a fresh Push on each call; any of these
     * objects reaches the same channel through the static ipush.
     */
    public static Push getInstance() {
        if (null == instance) {
            return new Push();
        }
        return instance;
    }

    /**
     * Only the vivo and Huawei channels accept a client id here; no channel or any other vendor
     * gives false, otherwise the channel's own result is returned.
     */
    public boolean setRegister(String clientid) {
        if (null == ipush) return false;
        if (ipush instanceof IvpVivoPush) {
            return ((IvpVivoPush) ipush).setRegister(clientid);
        }

        if (ipush instanceof IvpHuaweiPush) {

            return ((IvpHuaweiPush) ipush).setRegister(clientid);
        }

        return false;
    }

    /**
     * Checks up to 100 running tasks and answers true only when a task's top and base activities
     * both belong to this package.
     */
    public boolean isOpenApplication(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            String pkgName = taskInfo.topActivity.getPackageName();
            String mPackageName = context.getPackageName();
            String topActivityPackageName = taskInfo.baseActivity.getPackageName();
            if (pkgName.equals(mPackageName) && topActivityPackageName.equals(mPackageName)) {
                return true;
            }
        }

        return false;
    }

    public void updateRegisterIdByNet(int type) {
    }

    public void updateRegisterIdByNet() {
    }

    public void addAlias() {
        if (null == ipush) return;
        ipush.addAlias();
    }

    public void removeAlias() {
        if (null == ipush) return;
        ipush.removeAlias();
    }

    public void setZone() {
        if (null == ipush) return;
        ipush.setZone();
    }

    public void unInit(Context context) {
        if (null == ipush) return;
        ipush.unInit(context.getApplicationContext());
    }

    public void clickNotification(Context context, String notification) {
        AppLogger.debug(TAG, " ation():" + notification);
        // Parses the raw JSON payload into a NotificationBean with a new Gson before routing it.
        NotificationBean notificationBean = new com.google.gson.Gson().fromJson(notification, NotificationBean.class);
        dealWithNotificationBean(context, notificationBean);

        AppLogger.debug(TAG, " ation():" + notificationBean);
    }

    public void clickNotification(Context context, NotificationBean notificationBean) {
        dealWithNotificationBean(context, notificationBean);
    }

    private void dealWithNotificationBean(Context context, NotificationBean notificationBean) {
        String pushId = notificationBean.getPushId();
        // An empty push id marks a non-report notification: only roomType "activity" opens a web
        // page, and any other type does nothing.
        if (TextUtils.isEmpty(pushId)) {
            if (notificationBean.getRoomType().equals(WEB)) {
                String title = notificationBean.getTitle();
                if (TextUtils.isEmpty(title)) {
                    // Default title used when the notification carries an empty one.
                    title = "活动推荐";
                }
                startWeb(context, notificationBean.getUrl(), title);
            }
        } else {
            // A push id is posted on the default EventBus as a ReportPushIdEvent, then the main
            // screen opens without a tab extra.
            ReportPushIdEvent event = new ReportPushIdEvent(pushId);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            startMain(context);
        }
    }

    /**
     * The JSON body is only logged; every such message takes the same path to the main flow with
     * the tab extra set.
     */
    public void clickRongNotification(Context context, String jsonString) {
        AppLogger.debug(TAG, "Rong push message:" + jsonString);
        startMain(context, true);
    }

    private void startMain(Context context, boolean msgTab) {
        Intent intent = isOpenApplication(context)
                ? new Intent(context, MainActivity.class)
                : new Intent(context, IvpSplashActivity.class);
        if (msgTab) {
            // tab_index 2 is added only in the msgTab case.
            intent.putExtra("tab_index", 2);
        }
        context.startActivity(intent);
    }

    private void startMain(Context context) {
        startMain(context, false);
    }

    private void startWeb(Context context, String fullUrl, String title) {
        // When the app's task is not running, the URL, title and notificationRoomIntent go to the
        // splash launcher; otherwise the web view opens directly.
        if (!isOpenApplication(context)) {
            BaseSplashActivity.launchSplash(context, fullUrl, title, notificationRoomIntent);
        } else {
            IvpWebViewActivity.start(context, fullUrl, title, notificationRoomIntent);
        }
    }

    /**
     * Push.updateRegisterIdByNet has an empty body, so only setZone and addAlias reach the shared
     * channel here.
     */
    public void uploadRegisterId() {
        getInstance().updateRegisterIdByNet();
        getInstance().setZone();
        getInstance().addAlias();
    }

    private static boolean isVivo(Context context) {
        PushClient.getInstance(context).isSupport();
        return PushClient.getInstance(context).isSupport();
    }

    private static boolean isHuawei(Context context) {
        // The manufacturer check ignores case, so "HUAWEI" and "Huawei" both match.
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    private static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        AppLogger.debug("SysUtils", manufacturer);
        return manufacturer.equalsIgnoreCase("Xiaomi");
    }

    private static boolean isOppo(Context context) {
        return HeytapPushManager.isSupportPush(context);
    }
}
