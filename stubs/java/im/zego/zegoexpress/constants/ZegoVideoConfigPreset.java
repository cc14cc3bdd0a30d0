// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** Video resolution presets. */
public enum ZegoVideoConfigPreset {
    PRESET_180P,
    PRESET_270P,
    PRESET_360P,
    PRESET_540P,
    PRESET_720P,
    PRESET_1080P
}
