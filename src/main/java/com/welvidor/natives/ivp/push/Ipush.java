/*
 * Declares what callers can do with a vendor push client: setup and teardown with a Context,
 * refreshing the register id (optionally by type), alias and per-host tag changes, the zone and
 * following a host id.
 */
package com.welvidor.natives.ivp.push;

import android.content.Context;

/**
 * One vendor's push backend: registration, the register id, topic tags and the zone topic.
 */
public interface Ipush {
    void init(Context context);

    void unInit(Context context);

    void updateRegisterIdByNet();

    void updateRegisterIdByNet(int type);

    void addAlias();

    void removeAlias();

    void addTags(String newTag, String host);

    void removeTags(String useLessTag, String host);

    void setZone();

    void focusHostId(String id, boolean focus);

    boolean isRegister();

    boolean isSameRegisterId();

    String getRegisterId();
}
