// Stand-in for the Umeng analytics SDK (com.umeng.analytics): no analytics service is reached;
// each event the app reports is written to the log under the tag "Umeng" instead.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "Umeng";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    /** An event with a label, as Umeng splits one event by label. */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " label " + label);
    }
}
