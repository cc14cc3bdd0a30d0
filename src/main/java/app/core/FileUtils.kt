/*
 * Thin helpers around java.io.File for saving a bitmap to the cache, checking that a path exists,
 * deleting, and writing text. All of them are JvmStatic, so Java calls them as FileUtils methods.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Small file helpers. */
object FileUtils {

    /**
     * Writes the bitmap to a file of that name in the app's cache folder (PNG for a .png name,
     * JPEG otherwise) and returns the file.
     */
    @JvmStatic
    fun saveBitmap(context: Context, name: String, bitmap: Bitmap): File {
        val file = File(context.cacheDir, name)
        // A name that includes folders, such as "img/a.png", needs its parent folders created
        // before the stream opens.
        file.parentFile?.mkdirs()
        val format = if (name.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // Quality 90 applies only to JPEG. use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(format, 90, it) }
        return file
    }

    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Deletes the file or the folder with everything in it; true when nothing is left. */
    @JvmStatic
    fun delete(file: File): Boolean = !file.exists() || file.deleteRecursively()

    /** Writes the text to the file at path (UTF-8), replacing what was there. */
    @JvmStatic
    fun writeText(content: String, path: String) {
        File(path).writeText(content)
    }
}
