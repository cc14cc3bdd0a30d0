// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** Kind of local device. */
public enum ZegoDeviceType {
    UNKNOWN,
    CAMERA,
    MICROPHONE,
    SPEAKER
}
