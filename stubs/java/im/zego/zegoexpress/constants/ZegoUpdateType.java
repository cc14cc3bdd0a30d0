// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** Whether users or streams were added to or removed from a room. */
public enum ZegoUpdateType {
    ADD,
    DELETE
}
