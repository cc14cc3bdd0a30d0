/*
 * Default Ipush behaviour that the vendor push classes extend: it keeps the Context given to init,
 * leaves the upload, teardown and host-focus hooks empty, and reads zoneTag from a string
 * resource, so setZone needs init to have run first.
 */
package com.welvidor.natives.ivp.push;

import android.content.Context;

import com.welvidor.natives.ivp.R;

public abstract class BasePush implements Ipush {
    protected Context context;

    protected String zoneTag;

    protected int type;

    /**
     * Keys in the share_data preferences under which each vendor class saves its last register id.
     */
    public static String HUAWEI_REGISTER_ID = "huawei_register_id";

    public static String VIVO_REGISTER_ID = "vivo_register_id";

    public static String OPPO_REGISTER_ID = "oppo_register_id";

    public static String MI_REGISTER_ID = "mi_register_id";

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void updateRegisterIdByNet() {

    }

    @Override
    public void updateRegisterIdByNet(int type) {

    }

    @Override
    public void setZone() {
        zoneTag = context.getResources().getString(R.string.imi_zone_1);
    }

    @Override
    public void unInit(Context context) {

    }

    @Override
    public void focusHostId(String id, boolean focus) {

    }
}
