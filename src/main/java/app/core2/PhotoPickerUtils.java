/*
 * Offers a bottom sheet with two items, where the first opens the image picker and the second only
 * closes the sheet. A tap on the first item asks the activity's checkStoragePermission to run a
 * PickPhotoAction, which calls launchPickPhoto to send an ACTION_PICK intent for external images
 * through the given launcher. The picked result goes to the callback registered with that
 * launcher.
 */
package app.core2;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import org.jetbrains.annotations.NotNull;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import app.base.BaseRechargeActivity;

public final class PhotoPickerUtils {

    public static final void launchPickPhoto(@NotNull ActivityResultLauncher<Intent> pickPhotoResultLauncher) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickPhotoResultLauncher, "pickPhotoResultLauncher");
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pickPhotoResultLauncher.launch(intent);
    }

    public static final void showPickPhotoBottomSheet(@NotNull BaseRechargeActivity activity, @NotNull ActivityResultLauncher<Intent> pickPhotoResultLauncher) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickPhotoResultLauncher, "pickPhotoResultLauncher");
        new QMUIBottomSheet.BottomListSheetBuilder(activity).addItem("相册").addItem("取消").setOnSheetItemClickListener((dialog, itemView, position, text) -> onPickPhotoSheetItemClick(activity, pickPhotoResultLauncher, dialog, itemView, position, text)).build().show();
    }

    public static final void onPickPhotoSheetItemClick(BaseRechargeActivity $this_showPickPhotoBottomSheet, ActivityResultLauncher $pickPhotoResultLauncher, QMUIBottomSheet sheet, View itemView, int position, String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this_showPickPhotoBottomSheet, "$this_showPickPhotoBottomSheet");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($pickPhotoResultLauncher, "$pickPhotoResultLauncher");
        // Position 0 is the first item added; any other position, including the cancel item, only
        // dismisses the sheet.
        if (position == 0) {
            $this_showPickPhotoBottomSheet.checkStoragePermission(new PickPhotoAction($pickPhotoResultLauncher));
        }
        sheet.dismiss();
    }
}
