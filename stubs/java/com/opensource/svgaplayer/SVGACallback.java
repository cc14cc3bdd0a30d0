// Stand-in for the SVGA player (com.opensource.svgaplayer): what an SVGAImageView tells about its
// animation.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    /** The animation ran to its end. */
    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
