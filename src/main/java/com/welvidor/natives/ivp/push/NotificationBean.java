/*
 * Holds a notification's push id, room type, title and url, exposed only through getters. roomType
 * starts out empty, and getRoomType also turns null into an empty string, so callers can compare
 * it without a null check.
 */
package com.welvidor.natives.ivp.push;

/**
 * A pushed notification's payload: a push id (opens the main page and is reported), or a room type
 * with a URL and title ("activity" opens the URL in the web page).
 */
public class NotificationBean {
    private String pushId;
    private String roomType = "";
    private String title;
    private String url;

    public String getPushId() {
        return pushId;
    }

    public String getRoomType() {
        return roomType == null ? "" : roomType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "NotificationBean(pushId=" + pushId + ", roomType=" + roomType + ", title=" + title + ", url=" + url + ")";
    }
}
