/*
 * Xiaomi Mi Push channel. Registration starts only from the app's main process, using credentials
 * chosen by the build's app code, and the SDK log is routed into AppLogger. Register state and the
 * current id are read from MiPushClient each time instead of being held here. Zone and host-follow
 * changes become Mi Push topic subscriptions, and getRegisterId refreshes the copy saved under
 * MI_REGISTER_ID in the share_data preferences when the SDK's id differs.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.welvidor.natives.ivp.push.Push;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import app.core.AppLogger;
import app.core.SharedPrefs;

import java.util.List;

import app.core2.DeviceInfo;

public class IvpMiPush extends BasePush {

    /**
     * True only when a running process has this pid and a name equal to the package name, which is
     * the default process name; a separately named process of the app returns false.
     */
    private boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.type = Push.TYPE_MI;
        // Other processes of the app skip registration but still install the logger below.
        if (shouldInit(context)) {
            // each app build registers with its own Mi Push credentials
            if (DeviceInfo.appCode == 1184) {
                MiPushClient.registerPush(context, "MI_APP_ID_PLACEHOLDER_1", "MI_APP_KEY_PLACEHOLDER_1");
            } else if (DeviceInfo.appCode == 1183) {
                MiPushClient.registerPush(context, "MI_APP_ID_PLACEHOLDER_2", "MI_APP_KEY_PLACEHOLDER_2");
            }else {
                // Any app code other than 1184 and 1183 falls through to this third pair.
                MiPushClient.registerPush(context, "MI_APP_ID_PLACEHOLDER_3", "MI_APP_KEY_PLACEHOLDER_3");
            }
        }

        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                // This overload logs only the throwable's message and drops the content string.
                AppLogger.debug(Push.TAG + " xiaomi:", t.getMessage());
            }

            @Override
            public void log(String content) {
                AppLogger.debug(Push.TAG + " xiaomi:", content);
            }
        });
    }

    @Override
    public void addAlias() {
    }

    @Override
    public void removeAlias() {
    }

    @Override
    public void addTags(String newTag, String host) {
        if (!TextUtils.isEmpty(newTag)) {
            // Topics go through MiPushClient with a null category; empty or null arguments are
            // skipped.
            MiPushClient.subscribe(context, newTag, null);
        }

        if (!TextUtils.isEmpty(host)) {
            MiPushClient.subscribe(context, host, null);
        }
    }

    @Override
    public void removeTags(String useLessTag, String host) {
        if (!TextUtils.isEmpty(useLessTag)) {
            MiPushClient.unsubscribe(context, useLessTag, null);
        }
        if (!TextUtils.isEmpty(host)) {
            MiPushClient.unsubscribe(context, host, null);
        }
    }

    @Override
    public void setZone() {
        if (!isRegister()) return;
        super.setZone();
        addTags(zoneTag, null);
        // Zone 1 removes zones 2 and 3; any other zone subscribes its own topic but removes
        // nothing.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }
    }
    @Override
    public void unInit(Context context) {
        super.unInit(context);
        // When called through Push.unInit, this receives the application context.
        MiPushClient.unregisterPush(context);
    }

    @Override
    public boolean isRegister() {
        // An empty SDK register id means registration has not completed, so setZone returns early.
        if (TextUtils.isEmpty(MiPushClient.getRegId(context))) {
            AppLogger.debug(Push.TAG, "has not been register");
            return false;
        }
        return true;
    }

    @Override
    public void focusHostId(String id, boolean focus) {
        super.focusHostId(id, focus);
        if (focus) {
            addTags(null, id);
        } else {
            removeTags(null, id);
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String lastSaveRegisterId = SharedPrefs.getInstance("share_data").getString(BasePush.MI_REGISTER_ID);
        // True only when the SDK's current id equals the copy that getRegisterId last saved.
        return MiPushClient.getRegId(context).equals(lastSaveRegisterId);
    }

    @Override
    public String getRegisterId() {
        String lastSaveRegisterId = SharedPrefs.getInstance("share_data").getString(BasePush.MI_REGISTER_ID);
        AppLogger.debug(Push.TAG, String.format("in getRegisterId(): miRegisterId = %s; MiPushClient.getRegId(context) = %s;", lastSaveRegisterId, MiPushClient.getRegId(context)));
        // The saved copy is replaced only when it differs and the SDK has a non-empty id;
        // otherwise the old value is returned, so saved "a" with SDK id "" returns "a".
        if (!lastSaveRegisterId.equals(MiPushClient.getRegId(context))) {
            if (isRegister()) {
                lastSaveRegisterId = MiPushClient.getRegId(context);

                SharedPrefs.getInstance("share_data").putValue(BasePush.MI_REGISTER_ID,lastSaveRegisterId);
                AppLogger.debug(Push.TAG, "==> in getRegisterId(): isRegister() == true");
            } else {
                AppLogger.warn(Push.TAG, "==> in getRegisterId(): isRegister() == false");
            }
        }

        return lastSaveRegisterId;
    }
}
