// Stand-in for the ShanYan carrier one-key login SDK's OneKeyLoginListener: the login result,
// {"token": ...} on success.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
