/*
 * Runs a started, unbound service that shows one foreground notification whose content depends on
 * the mode code in the start intent. Calling mode opens AudioCallingActivity, and keep-alive mode
 * names the app and brings its running task back. Each start rebuilds the notification under one
 * fixed id, which is used for notify, startForeground and the cancel in onDestroy.
 */
package com.welvidor.natives.ivp.audio;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.audio.calling.AudioCallingActivity;

import app.core.Logger2;

import app.core2.DeviceInfo;

import app.di.ServiceMode;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.N)
public class ForegroundNotificationService extends Service {
    /**
     * Shared by notify, startForeground and cancel, so each start replaces the same notification.
     */
    public static final int NOTIFICATION_ID = 49152;
    public static final int REQUEST_CODE = 0x10;

    public NotificationManager notificationManager;
    /**
     * Defaults to calling mode and keeps the previous start's value when a start intent is null.
     */
    public int notificationType = ServiceMode.CALLING.getCode();

    public static final int PRIORITY_LEVEL = 4;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取系统服务
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent; the previous type is then reused.
        if (intent != null) {
            notificationType = intent.getIntExtra("foreground_notification_type",
                    ServiceMode.CALLING.getCode());
            Logger2.i("foreground notification type: " + notificationType);
        }
        showNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    public final void showNotification() {
        Intent intent = null;
        String title = "";
        String content = "";

        // Only these two codes set a target intent and a title.
        if (notificationType == ServiceMode.CALLING.getCode()) {
            intent = new Intent(this, AudioCallingActivity.class);
            title = "通话中";
        } else if (notificationType == ServiceMode.HOST_KEEP_ALIVE.getCode()) {
            String appName = DeviceInfo.appName;
            title = String.format("%s正在后台运行", appName);
            content = String.format("点击此处可回到%sApp", appName);
            intent = buildLaunchIntent();
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with this request
        // code, and FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
        PendingIntent pi = PendingIntent.getActivity(this, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this,
                "foreground_channel_id")
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setSmallIcon(R.mipmap.ivp_common_app_icon)
                .setTicker("消息")
                .build();

        notificationManager.notify(NOTIFICATION_ID, notification);
        // Posting the notification directly and through startForeground under the same id shows a
        // single notification.
        startForeground(NOTIFICATION_ID, notification);
    }

    @NonNull
    public final Intent buildLaunchIntent() {
        Intent intent = new Intent();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 tasks; on Android 5.0 and later getRunningTasks returns only the
        // caller's own tasks. The first task whose top and base activities both belong to this
        // package is the target.
        List<ActivityManager.RunningTaskInfo> recentTasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : recentTasks) {
            if (task.topActivity.getPackageName().equals(getPackageName())
                    && task.baseActivity.getPackageName().equals(getPackageName())) {
                intent.setComponent(task.topActivity);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // With launcher action and category, these flags bring the existing task forward
                // instead of starting a new copy; if no task matches, an empty intent is returned.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                break;
            }
        }
        return intent;
    }
}
