// Stand-in for uCrop (com.yalantis.ucrop, not served by Maven Central), named as its callers
// import it: start() opens UCropActivity, which crops the source image to the asked aspect ratio
// (centred, no crop UI), scales it down to the max result size, writes it to the destination in
// the chosen format and returns the destination through getOutput().
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptions = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        cropOptions.putParcelable(EXTRA_INPUT_URI, source);
        cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        cropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(@NonNull Options options) {
        cropOptions.putAll(options.getOptionBundle());
        return this;
    }

    /** Opens the crop screen; its result comes back to activity with REQUEST_CROP. */
    public void start(@NonNull Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        cropIntent.putExtras(cropOptions);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The cropped image's uri in a crop result, or null. */
    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop settings; only the output format changes the result here (no crop UI to colour). */
    public static class Options {
        private final Bundle optionBundle = new Bundle();

        @NonNull
        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionFormat(@NonNull Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        /**
         * These four setters ignore their argument, as this stub has no crop screen; in uCrop they
         * set the look of that screen.
         */
        public void setHideBottomControls(boolean hide) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
