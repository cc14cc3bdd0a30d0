package app.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shows when something happened, relative to now: 刚刚 within a minute, N分钟前 within the hour,
 * N小时前 within the day, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd.
 */
object TimeFormatter {

    /** timeMillis: milliseconds since the epoch. */
    @JvmStatic
    fun formatTime(timeMillis: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timeMillis
        if (diff < 60_000L) {
            return "刚刚"
        }
        if (diff < 3_600_000L) {
            return "${diff / 60_000L}分钟前"
        }
        if (diff < 86_400_000L) {
            return "${diff / 3_600_000L}小时前"
        }
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)
        ) {
            return "昨天 " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))
        }
        val pattern = if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) "MM-dd HH:mm" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
    }

    /** The same, under the like list's name. */
    @JvmStatic
    fun format(timeMillis: Long): String = formatTime(timeMillis)
}
