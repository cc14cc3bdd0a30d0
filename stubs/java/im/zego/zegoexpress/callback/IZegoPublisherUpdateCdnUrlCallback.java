// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.callback;

/** Result of adding or removing a CDN relay URL; errorCode 0 is success. */
public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
