/*
 * Shows toasts through one shared Toast instance, so a new message replaces the visible text
 * rather than queueing another toast. Reuse only changes the text, so the length set when the
 * toast is first created (1 long, 0 short) stays for later calls. resetToast clears the instance
 * so the next call creates a new toast.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static Toast toast;

    public static void showLongToast(String str) {
        Application application = AppUtils.getApplication();
        if (toast == null) {
            toast = Toast.makeText(application, str, 1);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    public static void showResToast(int resId) {
        Context application = AppUtils.getApplication();
        if (toast == null) {
            toast = Toast.makeText(application, application.getString(resId), 0);
        } else {
            toast.setText(application.getString(resId));
        }
        toast.show();
    }

    public static void showShortToast(String str) {
        Application application = AppUtils.getApplication();
        if (toast == null) {
            toast = Toast.makeText(application, str, 0);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    public static void resetToast() {
        toast = null;
    }
}
