// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** Kind of a local device failure. */
public enum ZegoDeviceExceptionType {
    UNKNOWN,
    GENERIC,
    INVALID_ID,
    PERMISSION_NOT_GRANTED
}
