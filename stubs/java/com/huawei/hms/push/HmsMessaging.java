// Stand-in for Huawei push (HMS): answers as a device without HMS Core, so topic calls fail.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public final class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> subscribe(String topic) {
        return Task.failed(new IllegalStateException("HMS Core not available"));
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.failed(new IllegalStateException("HMS Core not available"));
    }
}
