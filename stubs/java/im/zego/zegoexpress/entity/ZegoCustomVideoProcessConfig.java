// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

/** How captured frames are handed to the app's video processor. */
public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;
}
