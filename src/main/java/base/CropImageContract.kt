/*
 * createIntent builds an intent for the crop action on the source image, grants read and write
 * access, and asks the crop screen to write a JPEG to the target instead of returning data. The
 * target is kept in output so that parseResult can fall back to it when a successful result
 * carries no data URI.
 */
package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Crops an image with the system's crop screen: the input is the source image and the file the
 * crop is written to; the result is that file, or null when the crop was cancelled.
 */
class CropImageContract : ActivityResultContract<Pair<Uri, Uri>, Uri?>() {
    private var output: Uri? = null

    override fun createIntent(context: Context, input: Pair<Uri, Uri>): Intent {
        output = input.second
        return Intent("com.android.camera.action.CROP")
            .setDataAndType(input.first, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("scale", true)
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, input.second)
            .putExtra("outputFormat", "JPEG")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data ?: output else null
}
