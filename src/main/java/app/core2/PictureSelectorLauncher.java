/*
 * Implements MediaPicker on top of the PictureSelector library. Each open method builds a gallery
 * request for a single item, uses PictureImageEngine to load images, locks the screen to portrait,
 * and delivers the choice to the activity or fragment result for the given request code.
 * getMediaType then classifies the first picked item from that result intent. The static launch
 * method uses the platform ACTION_PICK intent with an ActivityResultLauncher instead.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import androidx.activity.result.ActivityResultLauncher;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import imageengine.PictureImageEngine;
import app.picker.MediaPicker;

@SuppressLint("SourceLockedOrientationActivity")
@StabilityInferred(parameters = 0)
public final class PictureSelectorLauncher implements MediaPicker {
    public static final int $stable = 0;

    /**
     * Lets the user pick one image from the gallery; the launcher receives the picked image's
     * URI as the result's data.
     */
    public static void launch(@NotNull Activity activity, @NotNull ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    @Override
    public void openImagePicker(@NotNull Activity activity, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike the limited variants, this sets no file size or video length filter.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setImageEngine(PictureImageEngine.create()).setRequestedOrientation(1).forResult(requestCode);
    }

    @Override
    public void openVideoPicker(@NotNull Activity activity, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo()).setMaxSelectNum(1).setImageEngine(PictureImageEngine.create()).setRequestedOrientation(1).forResult(requestCode);
    }

    @Override
    public void openMediaPicker(@NotNull Fragment fragment, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Picks images or videos from a fragment. It uses the same 102400 size cap and 60 second
        // video filter as the limited pickers.
        PictureSelector.create(fragment).openGallery(SelectMimeType.ofAll()).setSelectMaxFileSize(102400L).setFilterVideoMaxSecond(60).setMaxSelectNum(1).setImageEngine(PictureImageEngine.create()).setRequestedOrientation(1).forResult(requestCode);
    }

    @Override
    public int getMediaType(@NotNull Intent data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selectList, "obtainSelectorList(data)");
        // Only the first item is checked, which matches the single-item limit of every picker
        // here; an empty selection makes get(0) throw.
        String mimeType = selectList.get(0).getMimeType();
        // Returns 3 when that MIME type contains video, otherwise 2, so images and any other type
        // both map to 2.
        return PictureMimeType.isHasVideo(mimeType) ? 3 : 2;
    }

    @Override
    public void openLimitedVideoPicker(@NotNull Activity activity, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo()).setSelectMaxFileSize(102400L).setFilterVideoMaxSecond(60).setMaxSelectNum(1).setImageEngine(PictureImageEngine.create()).setRequestedOrientation(1).forResult(requestCode);
    }

    @Override
    public void openLimitedPicker(@NotNull Activity activity, int requestCode, boolean imagesOnly) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // imagesOnly narrows the gallery to images; otherwise both images and videos are shown
        // under the same size and duration limits.
        int ofAll = imagesOnly ? SelectMimeType.ofImage() : SelectMimeType.ofAll();
        PictureSelector.create(activity).openGallery(ofAll).setSelectMaxFileSize(102400L).setFilterVideoMaxSecond(60).setMaxSelectNum(1).setImageEngine(PictureImageEngine.create()).setRequestedOrientation(1).forResult(requestCode);
    }
}
