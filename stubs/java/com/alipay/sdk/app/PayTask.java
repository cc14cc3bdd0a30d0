// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No Alipay client can be reached here:
// every payment answers unpaid (resultStatus 6001, cancelled) unless a test set the answer first.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The answer pay() gives: the unpaid one unless a test sets another with setAnswer(). */
    private static volatile String answer = unpaidAnswer();

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's pay() and returns its result string. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // This stub ignores orderInfo and showPayLoading, unlike the Alipay SDK, which uses the
        // order string to run a real payment.
        return answer;
    }

    /** For tests: the next payments answer with this result string. */
    public static void setAnswer(String result) {
        answer = result == null ? unpaidAnswer() : result;
    }

    private static String unpaidAnswer() {
        return "resultStatus={6001};memo={Alipay is not available};result={}";
    }
}
