/*
 * Formats millisecond durations as clock-style text.
 */
package util

import java.util.Locale

/**
 * Time texts.
 */
object TimeUtils {
    /** A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05"; an hour or more "h:mm:ss". */
    @JvmStatic
    fun formatTime(millis: Long): String {
        // Negative input counts as zero. For example, 3725000 ms is 3725 s, giving h=1, m=2, s=5,
        // which prints "1:02:05".
        val seconds = (millis.coerceAtLeast(0) / 1000)
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) {
            String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        } else {
            String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
