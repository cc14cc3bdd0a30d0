// Stand-in for the RongCloud IM SDK (io.rong.common): the SDK's count-down timer, with the API of
// Android's, on which it runs (ticks on the thread that starts it).
package io.rong.common;

public abstract class CountDownTimer extends android.os.CountDownTimer {
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
