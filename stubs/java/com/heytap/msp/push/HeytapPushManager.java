// Stand-in for the HeyTap (OPPO) push SDK: answers as a device without HeyTap push services, so
// nothing registers and no register id is ever issued.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    /** Nothing to start on a device without the service. */
    public static void init(Context context, boolean debug) {
    }

    /** The service is absent. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** Nothing registered: an empty id. */
    public static String getRegisterID() {
        return "";
    }

    public static void unRegister() {
    }
}
