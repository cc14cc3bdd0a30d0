// Stand-in for the China Telecom one-key login SDK's CtAuth: only the application context that
// its statistics (cn.com.chinatelecom.account.api.e.f_2) send with. No carrier gateway is reached.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class CtAuth {
    /** The application context given at init; null before. */
    public static Context mContext;

    private CtAuth() {
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
