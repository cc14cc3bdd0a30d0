// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** What the engine is tuned for. */
public enum ZegoScenario {
    GENERAL,
    COMMUNICATION,
    LIVE
}
