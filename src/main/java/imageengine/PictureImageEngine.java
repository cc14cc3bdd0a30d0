/*
 * Carries out PictureSelector's image calls with Glide, through a single engine made lazily. Full
 * pictures load at their natural or capped size, while covers and grid cells are cropped to
 * squares. Pausing and resuming act on the Glide request manager of the given context.
 */
package imageengine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector's image engine: the gallery's pictures, album covers and grid thumbnails are
 * loaded with Glide.
 */
public final class PictureImageEngine implements ImageEngine {
    /** Size of album covers and grid thumbnails, in pixels. */
    private static final int THUMB_SIZE = 200;

    private static PictureImageEngine instance;

    private PictureImageEngine() {
    }

    /** The one engine, made on first use. */
    public static synchronized PictureImageEngine create() {
        // create is synchronized, so two threads calling at once still get the same engine.
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight are passed to Glide as the target size in place of the view's own
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).override(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // centerCrop scales until both sides cover 200 and trims the rest: a 400x300 picture
        // becomes 267x200, then its centre 200x200 is kept.
        Glide.with(context).load(url).override(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
