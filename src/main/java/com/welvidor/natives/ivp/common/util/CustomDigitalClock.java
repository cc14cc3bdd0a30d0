/*
 * A TextView that counts down to an absolute wall-clock target and shows the time left as
 * hours:minutes:seconds, updating about once per second while attached to a window. setRemainTime
 * fixes the target. onAttachedToWindow builds a Handler and a ticker and runs the first tick at
 * once. Each tick reschedules itself until the remaining whole seconds reach zero. At that point
 * it stops itself through onDetachedFromWindow and calls clockListener.onFinish(). setRemainTime
 * and setClockListener should therefore be called before the view is attached.
 */
package com.welvidor.natives.ivp.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomDigitalClock extends AppCompatTextView {

    public Handler handler;

    public Runnable ticker;

    /**
     * Set when the view leaves the window or the countdown ends. The ticker checks it to stop
     * rescheduling.
     */
    public boolean detached = false;

    /**
     * Epoch milliseconds, compared against System.currentTimeMillis() on each tick.
     */
    public long targetTime;

    public CustomDigitalClock(Context context) {
        this(context, null);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // Without a Looper argument, this Handler posts to the thread that attaches the view.
        handler = new Handler();
        ticker = new Runnable() {
            @Override
            public void run() {
                if (detached) return;
                long current = System.currentTimeMillis();
                // Whole seconds left, truncated. For example, 1999 ms left gives 1, and -1500 ms
                // gives -1.
                long delta = (targetTime - current) / 1000;
                // Finishing happens once delta reaches 0 or less, so clockListener must be set by
                // then. Marking detached stops further ticks.
                if (delta <= 0) {
                    onDetachedFromWindow();
                    clockListener.onFinish();
                } else if (delta >= 0) {
                    /** Set the text view text. */
                    CustomDigitalClock.this.setText(formatDuration(delta));
                }
                CustomDigitalClock.this.invalidate();
                // postAtTime takes uptime milliseconds, so the next tick is aligned to the next
                // whole uptime second. For example, now 12345 gives next 13000.
                long now = SystemClock.uptimeMillis();
                long next = now + (1000 - now % 1000);
                if (!detached) handler.postAtTime(ticker, next);
            }
        };
        // Runs the first tick right away, so the text appears without a one-second delay.
        ticker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Drops any tick that is already queued.
        handler.removeCallbacks(ticker);
    }

    /**
     * Days are folded into hours, so the hours field can be longer than two digits. For example,
     * 90061 s is 1 day, 1 hour, 1 minute and 1 second, which gives "25:01:01".
     */
    public static String formatDuration(final long second) {
        long day = second / (24 * 60 * 60); // 天
        long hour = (second % (24 * 60 * 60)) / (60 * 60); // 小时
        long minutes = (second % (60 * 60)) / 60; // 分钟
        long seconds = second % 60; // 余 秒
        // 00是为了保证2位数

        return padTwoDigits(String.valueOf(hour + day * 24)) + ":" +
                padTwoDigits(String.valueOf(minutes)) + ":" +
                padTwoDigits(String.valueOf(seconds));
    }

    public static String padTwoDigits(String time) {
        // Only single-character strings are padded. "123" and "-5" come back unchanged.
        if (time.length() == 1) {
            time = "0" + time;
        }
        return time;
    }

    public void setRemainTime(long remainTime) {
        // remainTime is in milliseconds from now.
        this.targetTime = remainTime + System.currentTimeMillis();
    }

    public ClockListener clockListener;

    public interface ClockListener {
        void onFinish();
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }
}
