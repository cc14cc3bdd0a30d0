/*
 * Implementations open the gallery, and the caller receives the pick in its result callback under
 * requestCode. getMediaType then classifies the returned Intent. The four default methods at the
 * end add no behaviour: each forwards its arguments unchanged to an abstract method. An
 * implementation therefore only needs the six abstract ones.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens PictureSelector's gallery to pick one image or video, for a result under requestCode, and
 * reads what kind of media came back.
 */
public interface MediaPicker {
    /**
     * Activity variants deliver the result to that activity's onActivityResult under requestCode.
     */
    void openImagePicker(Activity activity, int requestCode);

    void openVideoPicker(Activity activity, int requestCode);

    /** Images and videos, from a fragment, with the size cap and the video length filter. */
    void openMediaPicker(Fragment fragment, int requestCode);

    /** 3 when the picked item is a video, else 2 (an image). */
    int getMediaType(Intent data);

    void openLimitedVideoPicker(Activity activity, int requestCode);

    /** Images and videos, or images alone when imagesOnly, with the size cap and the video length filter. */
    void openLimitedPicker(Activity activity, int requestCode, boolean imagesOnly);

    // The names some screens call these by.

    default int getSelectedMediaType(Intent data) {
        return getMediaType(data);
    }

    default void openAllMediaFragment(Fragment fragment, int requestCode) {
        openMediaPicker(fragment, requestCode);
    }

    /**
     * imagesOnly passes through unchanged; true narrows the limited picker to images.
     */
    default void openGalleryByFlag(Activity activity, int requestCode, boolean imagesOnly) {
        openLimitedPicker(activity, requestCode, imagesOnly);
    }

    default void openVideoGallery(Activity activity, int requestCode) {
        openVideoPicker(activity, requestCode);
    }
}
