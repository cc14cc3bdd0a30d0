// Stand-in for the SVGA player (com.opensource.svgaplayer): a parsed animation. The stand-in does
// not decode the SVGA format; it keeps the file's bytes and plays for a fixed length.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    /** How long the stand-in plays an animation. */
    public static final int DEFAULT_DURATION_MS = 2000;

    private final byte[] data;
    private final String cacheKey;

    public SVGAVideoEntity(byte[] data, String cacheKey) {
        this.data = data;
        this.cacheKey = cacheKey;
    }

    public byte[] getData() {
        return data;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** The length of one play, in milliseconds. */
    public int getDurationMillis() {
        // The length is fixed here, whereas the library works it out from the file's frame count
        // and frame rate.
        return DEFAULT_DURATION_MS;
    }
}
