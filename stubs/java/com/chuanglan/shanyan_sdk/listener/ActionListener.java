// Stand-in for the ShanYan carrier one-key login SDK's ActionListener: clicks on the auth page.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
