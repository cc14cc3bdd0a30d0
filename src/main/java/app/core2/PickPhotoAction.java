/*
 * Wraps the launcher in a no-argument Kotlin function so checkStoragePermission can run it later;
 * invoking it launches the photo picker through PhotoPickerUtils and returns Unit.
 */
package app.core2;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PickPhotoAction extends Lambda implements Function0 {
    public final ActivityResultLauncher<Intent> $pickPhotoResultLauncher;

    public PickPhotoAction(ActivityResultLauncher<Intent> pickPhotoResultLauncher) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
        this.$pickPhotoResultLauncher = pickPhotoResultLauncher;
    }

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        PhotoPickerUtils.launchPickPhoto(this.$pickPhotoResultLauncher);
    }
}
