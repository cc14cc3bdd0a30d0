/*
 * Builds the multipart part for an image upload by handing the file to FileKt.toFormPart.
 */
package utils

import app.core.FileKt
import java.io.File
import okhttp3.MultipartBody

object MultipartUtil {
    /** The image file as the multipart "file" part that the upload endpoints take. */
    @JvmStatic
    fun createImagePart(file: File): MultipartBody.Part = FileKt.toFormPart(file)
}
