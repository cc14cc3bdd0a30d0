// Stand-in for the ShanYan carrier one-key login SDK's GetPhoneInfoListener: the result of
// pre-fetching the number (OneKeyLoginManager.CODE_PREFETCH_SUCCESS when it can be had).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
