/*
 * Runs a single Runnable on the main Looper. start fixes the deadline and posts the first tick,
 * each tick reschedules itself, and cancel or reaching the deadline stops the chain by clearing
 * running.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down from totalMillis on the main thread. Each tick reads the time left from a fixed
 * deadline and schedules the next tick on the next whole interval, so late ticks do not add up.
 */
class PreciseCountdownTimer(
    private val totalMillis: Long,
    private val intervalMillis: Long,
    private val onTick: (millisLeft: Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var deadline = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            // If onTick calls cancel, this tick still posts itself once more, and this check ends
            // the chain there.
            if (!running) return
            val left = deadline - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                onFinish()
                return
            }
            onTick(left)
            // Wait until the time left reaches the next multiple of the interval.
            val delay = left % intervalMillis
            // With an interval of 1000 and 4980 ms left, the next tick waits 980 ms and reads
            // about 4000. With exactly 4000 left, the remainder is 0, so it waits a full 1000.
            handler.postDelayed(this, if (delay == 0L) intervalMillis else delay)
        }
    }

    fun start() {
        // Calling start again restarts the countdown, because any earlier one is cancelled first.
        cancel()
        deadline = SystemClock.elapsedRealtime() + totalMillis
        running = true
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
