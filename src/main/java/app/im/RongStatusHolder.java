/*
 * Holds a single static status code, marked volatile so that a write from the IM listener's thread
 * is seen by other threads.
 */
package app.im;

/**
 * The IM connection status code last reported by the IM client, sent with keep-alive requests.
 */
public final class RongStatusHolder {
    public static volatile int status;

    private RongStatusHolder() {
    }
}
