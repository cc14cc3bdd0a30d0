/*
 * Checks whether the app may post notifications and, if not, prompts the user and opens the system
 * notification settings. checkNotificationEnabled logs device details when notifications are on;
 * otherwise it shows a confirm dialog whose listener dismisses the dialog and calls
 * openNotificationSettings. That method first tries the app notification settings screen. If
 * starting it throws, it points the same intent at the app details screen.
 * shouldRemindNotification is a separate throttle, stored in the default shared preferences under
 * check_notification.
 */
package app.notify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.core.Logger2;
import app.core.SharedPrefs;

import app.core2.DialogUtil;

import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationPermissions {
    /**
     * Holds the same text as the literal key used in shouldRemindNotification; changing one
     * without the other splits the stored timestamp.
     */
    @NotNull
    public static final String CHECK_NOTIFICATION_KEY = "check_notification";

    public static final void openNotificationSettings(final Context context) {
        Intent intent = new Intent();
        try {
            // Both branches use the same action. API 26 and up pass the package through the
            // platform extra, while older releases use the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to the app details page
            NotificationPermissions.setAppDetailsIntent(intent, context);
            // setAppDetailsIntent changes only the action and data, so extras from the first
            // attempt stay on the intent. This start is outside the try, so if it also fails the
            // exception reaches the caller.
            context.startActivity(intent);
        }
    }

    public static final void showNotificationDialog(final Context context) {
        DialogUtil.INSTANCE.showConfirmDialog(context, "检测到您未开启通知提示，\n开启掌握主播实时动态吧。", R.string.notifications_allow_immediately, R.string.notifications_next_time, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(@NotNull DialogInterface dialog, int which) {
                dialog.dismiss();
                NotificationPermissions.openNotificationSettings(context);
            }
        });
    }

    /**
     * When notificationManager.areNotificationsEnabled() is true, this only logs device details. Otherwise it shows the
     * prompt.
     */
    public static final void checkNotificationEnabled(@NotNull final Context context) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // This is the app-wide switch, read through NotificationManagerCompat; the log on the next
        // lines records the model, SDK level, release and package.
        if (notificationManager.areNotificationsEnabled()) {
            StringBuilder builder = new StringBuilder().append("通知权限已经被打开。手机型号:");
            String model = Build.MODEL;
            Logger2.info(builder.append(model).append("；SDK版本:").append(Build.VERSION.SDK_INT).append("；系统版本:").append(Build.VERSION.RELEASE).append("；软件包名:").append(context.getPackageName()).toString());
        } else {
            showNotificationDialog(context);
        }
    }

    public static final void setAppDetailsIntent(final Intent intent, final Context context) {
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * Returns true and stores the current time when more than 259,200,000 ms (72 hours) have
     * passed since the stored time; otherwise it returns false and leaves the stored time
     * unchanged. Example: stored at T, a call at T+71h returns false, and a call at T+73h returns
     * true and stores T+73h. If the clock moves back, the difference is negative and the method
     * returns false.
     */
    public static final boolean shouldRemindNotification() {
        final SharedPrefs prefs = SharedPrefs.getDefault();
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastCheckTime = prefs.getLong("check_notification");
        // Remind at most once every three days
        if (259200000L < currentTimeMillis - lastCheckTime) {
            prefs.putValue("check_notification", currentTimeMillis);
            return true;
        }
        return false;
    }
}
