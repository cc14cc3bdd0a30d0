/*
 * Drives the vivo PushClient SDK for the BasePush contract: init checks device support,
 * initializes the client and turns push on, and unInit turns push off. The registration id exists
 * only after a call to setRegister; isRegister checks that field, and setZone, addAlias and
 * removeAlias do nothing until it is set. Zones, followed hosts and the user's alias map onto vivo
 * topics and aliases, and an SDK state of 0 is logged as success. The bound alias is kept in the
 * "share_data" preferences so that removeAlias can unbind it later.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.vivo.push.PushClient;

import app.ivp.UserSession;

import app.core.AppLogger;
import app.core.SharedPrefs;

import java.util.Arrays;
import java.util.List;

public class IvpVivoPush extends BasePush {
    private final String TAG = "VivoPush--";
    private final String KEY_VIVO_ALIAS = "key_vivo_alias";
    private String mRegisterId = "";

    @Override
    public void init(Context context) {
        super.init(context);
        // Assigned after super.init, so this value holds even if the base init sets type.
        type = 4;

        // On an unsupported device the method returns before initialize and turnOnPush, so the
        // client is left untouched.
        if (!PushClient.getInstance(context).isSupport()) {
            AppLogger.log(TAG, "==> 系统不支持Vivo推送!!!");
            return;
        }

        PushClient.getInstance(context).initialize();

        //开启push推送
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state == 0) {
                AppLogger.log(TAG, "==> turnOnPush successful");
            } else {
                AppLogger.log("PushLog", "==> turnOnPush failed with state: " + state);
            }
        });
    }

    @Override
    public void unInit(Context context) {
        super.unInit(context);

        //关闭push推送
        PushClient.getInstance(context).turnOffPush(state -> {
            if (state == 0) {
                AppLogger.log(TAG, "==> turnOffPush successful");
            } else {
                AppLogger.log("PushLog", "==> turnOffPush failed with state: " + state);
            }
        });
    }

    public boolean setRegister(String result) {
        mRegisterId = result;
        return true;
    }

    @Override
    public boolean isRegister() {
        // Reads only the field filled by setRegister and makes no SDK query, so the result is
        // false until that call happens.
        if (!TextUtils.isEmpty(mRegisterId)) {
            return true;
        } else {
            AppLogger.log(TAG, "==> has not been registered!!!");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String storeVivoId = SharedPrefs.getDefault().getString(BasePush.VIVO_REGISTER_ID);
        return storeVivoId.equals(mRegisterId);
    }

    @Override
    public String getRegisterId() {
        String storeVivoId = SharedPrefs.getDefault().getString(BasePush.VIVO_REGISTER_ID);
        // The default preferences are updated only when the stored id differs and an id is held.
        // For example, stored "a" with held "b" saves and returns "b", while an empty field
        // returns the stored value unchanged.
        if (!storeVivoId.equals(mRegisterId) && isRegister()) {
            storeVivoId = mRegisterId;
            SharedPrefs.getDefault().putValue(BasePush.VIVO_REGISTER_ID, storeVivoId);
        }
        return storeVivoId;
    }

    @Override
    public void focusHostId(String id, boolean isFocus) {
        super.focusHostId(id, isFocus);
        // Each followed host becomes its own topic with an "imi" prefix, so id "123" subscribes or
        // unsubscribes topic "imi123". The null first argument skips the zone branch.
        if (isFocus)
            addTags(null, "imi" + id);
        else
            removeTags(null, "imi" + id);
    }

    @Override
    public void setZone() {
        if (!isRegister()) return;
        super.setZone();

        // Subscribes the current zone topic, then drops the opposite zone topic so the device is
        // not left in both. A zoneTag that matches neither resource removes nothing.
        addTags(zoneTag, null);
        //确保没有双区消息
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
        }
        AppLogger.log(TAG, "==> setZone: " + zoneTag);
    }

    @Override
    public void addAlias() {
        if (!isRegister()) return;
        // Aliases are bound only for a logged-in user, meaning a uid greater than zero.
        if (UserSession.getUid() <= 0) {
            AppLogger.log("PushLog", "user is not logined when addAlias()");
            return;
        }
        String bindAlias = String.valueOf(UserSession.getUid());
        // The uid is decimal digits, so splitting on ":" yields one element and the join below
        // gives back the same text: uid 42 stores "42".
        List<String> aliasList = Arrays.asList(bindAlias.split(":"));
        PushClient.getInstance(context).bindAlias(bindAlias, state -> {
            if (state == 0) {
                // stored as the plain alias so removeAlias() can parse and unbind it
                SharedPrefs.getInstance("share_data").putValue(KEY_VIVO_ALIAS, TextUtils.join(",", aliasList));
                AppLogger.log("PushLog", "==> bindAlias successful");
            } else {
                AppLogger.log("PushLog", "==> bindAlias failed with state: " + state);
            }
        });
        AppLogger.log(TAG, "==> addAlias: " + bindAlias);
    }

    @Override
    public void removeAlias() {
        if (!isRegister()) return;
        // A missing key defaults to "-1", which parses as negative and takes the not-logged-in
        // branch. A stored "42" is unbound, and the key is removed only when the state is 0.
        String aliasString = SharedPrefs.getInstance("share_data").getString(KEY_VIVO_ALIAS, "-1");
        if (TextUtils.isEmpty(aliasString) || Integer.parseInt(aliasString) < 0) {
            AppLogger.log("PushLog", "==> user has not login removeAlias()");
        } else {
            PushClient.getInstance(context).unBindAlias(aliasString, state -> {
                if (state == 0) {
                    SharedPrefs.getInstance("share_data").remove(KEY_VIVO_ALIAS);
                    AppLogger.log("PushLog", "==> unBindAlias successful");
                } else {
                    AppLogger.log("PushLog", "==> unBindAlias failed with state: " + state);
                }
            });
        }
    }

    @Override
    public void addTags(String zoneTag, String tagStr) {
        //添加推送主题
        if (!TextUtils.isEmpty(zoneTag)) {
            PushClient.getInstance(context).setTopic(zoneTag, state -> {
                if (state == 0) {
                    AppLogger.log("PushLog", "==> setTopic zoneTag success");
                } else {
                    AppLogger.log("PushLog", "==> setTopic zoneTag failed with state: " + state);
                }
            });
        }
        if (!TextUtils.isEmpty(tagStr)) {
            PushClient.getInstance(context).setTopic(tagStr, state -> {
                if (state == 0) {
                    AppLogger.log("PushLog", "==> setTopic tagStr success");
                } else {
                    AppLogger.log("PushLog", "==> setTopic tagStr failed with state: " + state);
                }
            });
        }
    }

    @Override
    public void removeTags(String zoneTag, String removeTagStr) {
        //删除推送主题
        if (!TextUtils.isEmpty(zoneTag)) {
            PushClient.getInstance(context).delTopic(zoneTag, state -> {
                if (state == 0) {
                    AppLogger.log("PushLog", "==> delTopic zoneTag success");
                } else {
                    AppLogger.log("PushLog", "==> delTopic zoneTag failed with state: " + state);
                }
            });
        }
        if (!TextUtils.isEmpty(removeTagStr)) {
            PushClient.getInstance(context).delTopic(removeTagStr, state -> {
                if (state == 0) {
                    AppLogger.log("PushLog", "==> delTopic tagStr success");
                } else {
                    AppLogger.log("PushLog", "==> delTopic tagStr failed with state: " + state);
                }
            });
        }
    }
}
