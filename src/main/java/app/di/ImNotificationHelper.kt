/*
 * Builds and posts chat-message notifications that reopen MainActivity with the sender attached,
 * and creates the notification channel they use. On Android O and later,
 * createNotificationChannel2 must run before showImMessageNotification, because the builder posts
 * to the "im_message_id" channel that it creates. getFromType separately reads a source code from
 * the app's manifest meta-data.
 */
package app.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import app.core.Logger2
import app.core2.DeviceInfo
import com.faceunity.nama.R
import com.welvidor.ivp.core.data.IMUser
import com.welvidor.natives.ivp.mainpage.MainActivity

class ImNotificationHelper(val context: Context) {

    /**
     * Used as the request code of each PendingIntent. Incrementing it keeps notifications from
     * sharing one PendingIntent, so FLAG_UPDATE_CURRENT cannot replace an earlier notification's
     * im_user extra with a later sender.
     */
    private var notificationCounter = 0

    fun showImMessageNotification(imUser: IMUser, avatar: Bitmap) {
        Logger2.i("notification imUser: $imUser")
        val buddyId = imUser.imUserId
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("im_user", imUser)
        }
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(intent)
            getPendingIntent(notificationCounter++, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val title = String.format("%s消息", DeviceInfo.appName)
        val builder = NotificationCompat.Builder(context, "im_message_id")
            .setSmallIcon(R.mipmap.ivp_common_app_icon)
            .setContentTitle(title)
            .setContentText("${imUser.nickname}给你发来一条消息")
            .setLargeIcon(avatar)
            .setNumber(0)
            .setContentIntent(pendingIntent)
            .setTicker("消息")
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        try {
            // The numeric user id is also the notification id, so a new message from the same user
            // replaces that user's earlier notification. An id that does not parse as an Int posts
            // nothing and is only logged.
            val targetId = imUser.id.toInt()
            with(NotificationManagerCompat.from(context)) {
                notify(targetId, builder.build())
            }
        } catch (e: NumberFormatException) {
            Logger2.e("Invalid target id: $buddyId")
        }
    }

    /**
     * 创建im消息通知渠道
     */
    fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "聊天消息"

            val notificationChannel =
                NotificationChannel("im_message_id", name, NotificationManager.IMPORTANCE_DEFAULT)
            val description = "消息提醒"
            notificationChannel.description = description
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun getFromType(): Int {
        val packageManager = context.packageManager
        val appInfo = try {
            packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }

        // Falls back to 1181 only when the package lookup fails or there is no meta-data bundle. A
        // bundle without the key yields Bundle.getInt's default of 0 instead.
        return appInfo?.metaData?.getInt("IVP_FROM_TYPE") ?: 1181
    }
}
