// Stand-in for the Xiaomi push SDK: answers as a device without Xiaomi push services, so
// registration never completes, no register id is issued and topics are not kept.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    /**
     * Only logs; unlike the real SDK, no registration starts and no register result ever arrives.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (Logger.getLogger() != null) {
            Logger.getLogger().log("push service unavailable: not registered");
        }
    }

    public static void unregisterPush(Context context) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    /** Nothing registered: an empty id. */
    public static String getRegId(Context context) {
        return "";
    }
}
