/*
 * Converts seconds to milliseconds as a Long, so that large inputs can't overflow Int, then
 * formats them with TimeUtils.formatTime.
 */
package format

import util.TimeUtils

/** A call's duration in seconds as the call screens show it ("mm:ss", from an hour "h:mm:ss"). */
object DurationFormatter {
    @JvmStatic
    fun format(seconds: Int): String = TimeUtils.formatTime(seconds * 1000L)
}
