// Stand-in for the China Telecom one-key login SDK's statistics upload: no carrier server is
// reached, so each line that would be sent or saved is written to the log.
package report;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class ReportSender {
    private static final String TAG = "CtAuthReport";

    private ReportSender() {
    }

    public static void send(Context context, List<String> data) {
        for (String line : data) {
            Log.i(TAG, "send " + line);
        }
    }

    public static void save(Context context, String data) {
        Log.i(TAG, "save " + data);
    }
}
