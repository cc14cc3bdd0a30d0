// Stand-in for the SVGA player (com.opensource.svgaplayer): the view that plays an SVGADrawable.
// The stand-in shows nothing but keeps the animation's timing: started, it finishes after the
// animation's length (loops times; 0 loops once), then tells its callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private final Runnable finish = this::finishAnimation;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        removeCallbacks(finish);
        animating = true;
        // Here a loops value of 0 plays once and then finishes, whereas the SVGA player repeats
        // forever on 0. onStep and onRepeat are never called.
        int times = Math.max(loops, 1);
        postDelayed(finish, (long) times * ((SVGADrawable) drawable).getVideoItem().getDurationMillis());
    }

    public void pauseAnimation() {
        removeCallbacks(finish);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    private void finishAnimation() {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
