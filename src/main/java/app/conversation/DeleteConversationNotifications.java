/*
 * Builds the notification used to run background work in the foreground. createForegroundInfo
 * wraps the result of createNotification with notification id 1. createNotification first
 * registers the channel on Android 8.0 and later, then builds a default-priority notification with
 * the system sync icon and the channel name as its title.
 */
package app.conversation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import androidx.work.ForegroundInfo;

public final class DeleteConversationNotifications {
    public static final int $stable = 0;
    @NotNull
    public static final String CHANNEL_ID = "DeleteConversationNotificationChannel";
    @NotNull
    public static final String CHANNEL_NAME = "同步会话";

    @NotNull
    public static final ForegroundInfo createForegroundInfo(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The id is fixed at 1, so each call yields ForegroundInfo for the same notification id.
        return new ForegroundInfo(1, createNotification(context));
    }

    public static final Notification createNotification(Context context) {
        // Create a Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; on older versions NotificationCompat ignores the
            // channel id and the notification still builds.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager notificationManager;
            // If the service is null or of another type, channel creation is skipped and the
            // notification is still built.
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            } else {
                notificationManager = null;
            }
            if (notificationManager != null) {
                // Registering the same channel id again updates the existing channel instead of
                // adding a second one.
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The title reuses the channel name; no content text or tap action is set.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(CHANNEL_NAME)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        Intrinsics.checkNotNullExpressionValue(notification, "Builder(\n        this,\n \u2026DEFAULT)\n        .build()");
        return notification;
    }
}
