// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the call engine
// as a plain device with only the members the app calls.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;

/** Capture and encode resolution, from a preset. */
public class ZegoVideoConfig {
    public int captureWidth;
    public int captureHeight;
    public int encodeWidth;
    public int encodeHeight;
    public int fps = 15;

    public ZegoVideoConfig(ZegoVideoConfigPreset preset) {
        switch (preset) {
            case PRESET_180P: setSize(180, 320); break;
            case PRESET_270P: setSize(270, 480); break;
            case PRESET_360P: setSize(360, 640); break;
            case PRESET_540P: setSize(540, 960); break;
            case PRESET_720P: setSize(720, 1280); break;
            default: setSize(1080, 1920); break;
        }
    }

    private void setSize(int width, int height) {
        captureWidth = encodeWidth = width;
        captureHeight = encodeHeight = height;
    }
}
