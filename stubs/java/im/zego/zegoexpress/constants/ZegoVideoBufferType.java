// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.constants;

/** Form in which video frames reach a custom processor. */
public enum ZegoVideoBufferType {
    UNKNOWN,
    RAW_DATA,
    ENCODED_DATA,
    GL_TEXTURE_2D,
    SURFACE_TEXTURE
}
