/*
 * Carries one push id, set once in the constructor and only read after that.
 */
package com.welvidor.natives.ivp.push;

/** Posted when a notification with a push id was opened, so the push can be reported. */
public class ReportPushIdEvent {
    private final String pushId;

    public ReportPushIdEvent(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }
}
