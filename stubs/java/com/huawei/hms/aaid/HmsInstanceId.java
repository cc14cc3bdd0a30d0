// Stand-in for Huawei push (HMS): answers as a device without HMS Core, so token calls fail.
package com.huawei.hms.aaid;

import android.content.Context;

public final class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public void deleteToken(String appId, String scope) throws Exception {
        throw new IllegalStateException("HMS Core not available");
    }
}
