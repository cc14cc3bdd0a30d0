/*
 * Huawei HMS channel that subscribes to and unsubscribes from HMS topics for the zone and for
 * followed host ids, and keeps the register id handed in through setRegister. Registration state
 * is just whether that id is non-empty, so setZone does nothing until setRegister stores a
 * non-empty value. getRegisterId compares the held id with the copy saved under HUAWEI_REGISTER_ID
 * in the share_data preferences and rewrites the saved copy when they differ. Teardown deletes the
 * HMS token on a background thread.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.welvidor.natives.ivp.push.Push;

import app.core.AppLogger;
import app.core.SharedPrefs;

public class IvpHuaweiPush extends BasePush {

    private final String TAG = "HuaweiPush--";

    /**
     * Holds the same context as the inherited field; all HmsMessaging calls use it.
     */
    private Context mCtx;

    /**
     * Starts empty, so isRegister is false until setRegister stores a non-empty id.
     */
    private String mRegisterId = "";

    @Override
    public void init(Context context) {
        super.init(context);
        mCtx = context;
        this.type = Push.TYPE_HUAWEI;
    }

    @Override
    public void unInit(Context context) {
        super.unInit(context);
        // Token deletion runs on a new thread, so unInit returns at once and failures are only
        // logged; the app id is read with the passed context, while the token is deleted through
        // the context kept by init.
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    HmsInstanceId.getInstance(IvpHuaweiPush.this.context).deleteToken(appId, "HCM");
                    AppLogger.info(TAG, "HmsInstanceId deleteToken ok.");
                } catch (Exception e) {
                    AppLogger.info(TAG, "HmsInstanceId deleteToken failed.");
                }
            }
        }.start();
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
            try {
                // Subscription is asynchronous: the listener only logs the result, and exceptions
                // thrown while starting the call are caught and logged, so the caller never learns
                // of failure.
                HmsMessaging.getInstance(mCtx).subscribe(newTag).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "subscribe Complete");
                    } else {
                        Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
            }
        }

        // The host id is subscribed as its own topic, apart from the tag.
        if (!TextUtils.isEmpty(host)) {
            try {
                HmsMessaging.getInstance(mCtx).subscribe(host).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "subscribe Complete");
                    } else {
                        Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
            }
        }
    }

    @Override
    public void removeTags(String useLessTag, String host) {
        // Mirrors addTags with unsubscribe; empty or null arguments are skipped.
        if (!TextUtils.isEmpty(useLessTag)) {
            try {
                HmsMessaging.getInstance(mCtx).unsubscribe(useLessTag).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "unsubscribe Complete");
                    } else {
                        Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
            }

        }
        if (!TextUtils.isEmpty(host)) {
            try {
                HmsMessaging.getInstance(mCtx).unsubscribe(host).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "unsubscribe Complete");
                    } else {
                        Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
            }
        }
    }

    @Override
    public void setZone() {
        if (!isRegister()) return;
        super.setZone();
        addTags(zoneTag, null);
        // The current zone is subscribed first and then the other of the two zone topics is
        // dropped; a zone matching neither resource removes nothing.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
        }
        AppLogger.debug(TAG, "==> setZone: " + zoneTag);
    }

    @Override
    public boolean isRegister() {
        return !TextUtils.isEmpty(mRegisterId);
    }

    @Override
    public void focusHostId(String id, boolean focus) {
        super.focusHostId(id, focus);
        if (focus) {
            // Following a host subscribes its id as a topic; unfollowing unsubscribes it.
            addTags(null, id);
        } else {
            removeTags(null, id);
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String lastSaveRegisterId = SharedPrefs.getInstance("share_data").getString(BasePush.HUAWEI_REGISTER_ID);
        return mRegisterId.equals(lastSaveRegisterId);
    }

    @Override
    public String getRegisterId() {
        String lastSaveRegisterId = SharedPrefs.getInstance("share_data").getString(BasePush.HUAWEI_REGISTER_ID);

        // The saved copy changes only when the held id differs and is non-empty: a held "" with
        // saved "abc" returns "abc" unchanged, while a held "xyz" overwrites it and returns "xyz".
        if (!mRegisterId.equals(lastSaveRegisterId)) {
            if (isRegister()) {
                lastSaveRegisterId = mRegisterId;
                SharedPrefs.getInstance("share_data").putValue(BasePush.HUAWEI_REGISTER_ID, lastSaveRegisterId);
            }
        }
        return lastSaveRegisterId;
    }

    public boolean setRegister(String clientid) {
        // Stores the id with no checks and reports success in every case.
        mRegisterId = clientid;
        return true;
    }
}
