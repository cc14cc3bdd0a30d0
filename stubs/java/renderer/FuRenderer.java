// Stand-in for the FaceUnity beauty renderer (FURenderer of com.faceunity.nama), which no registry
// serves: a plain renderer with only the members the app calls. It keeps the mosaic switch the
// app sets and hands each camera texture back unprocessed.
package renderer;

import android.content.Context;

public final class FuRenderer {
    private static final FuRenderer INSTANCE = new FuRenderer();

    private boolean setUp;
    private boolean paused;
    private boolean mosaic;
    private Object beautyParams;

    private FuRenderer() {
    }

    public static FuRenderer getInstance() {
        return INSTANCE;
    }

    /** Prepares the renderer for a camera session. */
    public void setup(Context context) {
        setUp = true;
        paused = false;
    }

    public void resume(Object glContext) {
        paused = false;
    }

    /** Ends the camera session. */
    public void release() {
        setUp = false;
        mosaic = false;
    }

    /** Covers the picture (the server's order for a call that broke the rules) or uncovers it. */
    public void setMosaic(boolean on) {
        mosaic = on;
    }

    /** Keeps the beauty settings to apply (the stand-in applies none). */
    public void setBeautyParams(Object params) {
        beautyParams = params;
    }

    /** Processes one camera texture; without the SDK the texture is returned as it came. */
    public int processTexture(Object input, int textureId, int width, int height) {
        return textureId;
    }
}
