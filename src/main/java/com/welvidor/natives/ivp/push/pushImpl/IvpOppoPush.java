/*
 * Adapts the HeyTap push SDK to the BasePush contract, keeping a registration id read from
 * HeytapPushManager. isRegister, isSameRegisterId and getRegisterId each re-read that id from the
 * manager first, and getRegisterId copies it into the "share_data" preferences under
 * OPPO_REGISTER_ID when it differs. setZone runs only after isRegister succeeds. The HeyTap result
 * callback logs each result and starts zone setup when registration reports code 0. The alias and
 * tag methods do nothing.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.welvidor.natives.ivp.push.BasePush;

import app.core.AppLogger;
import app.core.Logger2;
import app.core.SharedPrefs;

public class IvpOppoPush extends BasePush {
    private final String TAG = "Oppo push---";
    private String mRegisterId = "";
    /**
     * In every handler a code of 0 counts as success. Results are only logged, except that
     * registration and unregistration also update mRegisterId.
     */
    private final ICallBackResultService mCallBackResultService = new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s) {
            Logger2.i("code: " + i + ", " + s);
            if (i == 0) {
                mRegisterId = s;
                // setZone calls isRegister, which reloads mRegisterId from HeytapPushManager, so
                // the value stored just above can be replaced by the manager's copy.
                setZone();

                showResult("注册成功", "registerId:" + s);
            } else {
                showResult("注册失败", "code=" + i + ",msg=" + s);
            }
        }

        @Override
        public void onUnRegister(int i) {
            Logger2.i("code: " + i);
            if (i == 0) {
                mRegisterId = "";
                showResult("注销成功", "code=" + i);
            } else {
                showResult("注销失败", "code=" + i);
            }
        }

        @Override
        public void onSetPushTime(int i, String s) {
            Logger2.i("code: " + i);

            showResult("SetPushTime", "code=" + i + ",result:" + s);
        }

        @Override
        public void onGetPushStatus(int i, int i1) {
            Logger2.i("code: " + i);

            // Both the call code and the reported status must be 0 to count as normal; code 0 with
            // status 1, for example, is logged as an error.
            if (i == 0 && i1 == 0) {
                showResult("Push状态正常", "code=" + i + ",status=" + i1);
            } else {
                showResult("Push状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {
            Logger2.i("code: " + i);

            if (i == 0 && i1 == 0) {
                showResult("通知状态正常", "code=" + i + ",status=" + i1);
            } else {
                showResult("通知状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onError(int i, String s) {
            Logger2.e(i + ", " + s);
        }
    };

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void unInit(Context context) {
        super.unInit(context);

        HeytapPushManager.unRegister();
    }

    @Override
    public void setZone() {
        if (!isRegister()) return;
        super.setZone();
    }

    private void showResult(String type, String content) {
        AppLogger.log("Oppo push---", "Oppo push==>" + type + ":" + content);
    }

    @Override
    public void addAlias() {
    }

    @Override
    public void removeAlias() {
    }

    @Override
    public void addTags(String zoneTag, String tagStr) {
    }

    @Override
    public void removeTags(String zoneTag, String removeTagStr) {
    }

    @Override
    public boolean isRegister() {
        // Refreshes the cached id as a side effect. TextUtils.isEmpty treats both null and "" as
        // not registered.
        mRegisterId = HeytapPushManager.getRegisterID();
        Logger2.i("registerID: " + mRegisterId);
        if (!TextUtils.isEmpty(mRegisterId)) {
            return true;
        } else {
            AppLogger.log("Oppo push---", "==> has not been register!!!");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        mRegisterId = HeytapPushManager.getRegisterID();
        String storeUmengId = SharedPrefs.getInstance("share_data").getString(BasePush.OPPO_REGISTER_ID, "");
        Logger2.i("registerId: " + mRegisterId + ", umeng: " + storeUmengId);
        return storeUmengId.equals(mRegisterId);
    }

    @Override
    public String getRegisterId() {
        mRegisterId = HeytapPushManager.getRegisterID();
        String storeUmengId = SharedPrefs.getInstance("share_data").getString(BasePush.OPPO_REGISTER_ID, "");
        // Preferences are rewritten only when the ids differ and the manager holds a non-empty id,
        // so an unregistered device keeps returning the old stored value, or "" if none was ever
        // saved.
        if (!storeUmengId.equals(mRegisterId) && isRegister()) {
            storeUmengId = mRegisterId;
            SharedPrefs.getInstance("share_data").putValue(BasePush.OPPO_REGISTER_ID, storeUmengId);
        }
        return storeUmengId;
    }
}
