/*
 * Shows and removes a high-priority notification for an incoming call. Channel creation and
 * posting share the id "incoming_call_id", so on Android 8.0 and later createNotificationChannel3
 * has to run before showCallNotification. Tapping the notification opens MainActivity with the
 * call info, a host audio identity and the video flag as extras. The caller user id, parsed to an
 * Int, serves as the notification id, which lets cancelCallNotification remove the same
 * notification.
 */
package app.notify2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.faceunity.nama.R
import com.welvidor.ivp.core.data.AudioCallInfo
import com.welvidor.natives.ivp.mainpage.MainActivity
import com.welvidor.rongim.message.SignalMessageConverter
import app.core.Logger2

class IncomingCallNotifier(
    val context: Context
) {

    fun createNotificationChannel3() {
        // Below API 26 there are no channels, so nothing needs registering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "incoming_call_id",
                "语音邀请",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "来电提醒"
            }
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showCallNotification(info: AudioCallInfo) {
        Logger2.i("callerUid: ${info.callerUserId}")
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("CALL_INFO", info)
            putExtra("AUDIO_IDENTITY", SignalMessageConverter.AudioIdentity.AUDIO_HOST)
            putExtra("VIDEO", info.video)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so a newer call
        // overwrites the extras of an older one.
        val pendingIntent: PendingIntent? = TaskStackBuilder.create(context).apply {
            addNextIntent(intent)
        }.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationBuilder = NotificationCompat.Builder(context, "incoming_call_id")
            .setSmallIcon(R.mipmap.ivp_common_app_icon)
            .setContentTitle("来电提醒")
            .setContentText("你收到一个呼叫，请点击接听")
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setTicker("消息")
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val callerUserId = info.callerUserId
        try {
            // A non-numeric id such as "abc" throws NumberFormatException, so nothing is posted
            // and only an error is logged. cancelCallNotification handles such an id the same way.
            val contId = callerUserId.toInt()
            val notificationManager = NotificationManagerCompat.from(context)
            val notification = notificationBuilder.build()
            notificationManager.notify(contId, notification)
        } catch (e: NumberFormatException) {
            Logger2.e("Invalid caller id: $callerUserId")
        }
    }

    fun cancelCallNotification(info: AudioCallInfo) {
        try {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(info.callerUserId.toInt())
        } catch (e: NumberFormatException) {
            Logger2.e("Invalid caller id: ${info.callerUserId}")
        }
    }
}
