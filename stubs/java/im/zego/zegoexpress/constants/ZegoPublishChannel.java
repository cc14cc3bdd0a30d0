// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** Publishing channel. */
public enum ZegoPublishChannel {
    MAIN,
    AUX
}
