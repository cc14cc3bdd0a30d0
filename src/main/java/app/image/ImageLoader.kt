/*
 * Static image helpers for Java and Kotlin callers. Each view loader first checks canLoad, then
 * starts a Glide request tied to the given context. Some variants add a circle crop, and some add
 * a drawable shown while loading, on failure and for a null url. The bitmap and download helpers
 * block on Glide's future and return null on any failure. The save helpers write PNG or JPEG bytes
 * to the cache folder or to the shared pictures collection, logging failures instead of throwing.
 */
package app.image

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.core.AppUtils
import app.core.Logger2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvidor.natives.ivp.sdk.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Image loading through Glide, and the bitmap helpers around it.
 */
object ImageLoader {

    /** Avatar shown while an avatar loads and when it can't be loaded. */
    private val defaultAvatar = R.drawable.ivp_common_default_avatar_80

    // A destroyed activity can't start a Glide request.
    private fun canLoad(context: Context): Boolean =
        !(context is Activity && (context.isFinishing || context.isDestroyed))

    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?) {
        // A finishing or destroyed activity returns early and the view keeps what it already
        // shows; any other context, such as the application, always passes.
        if (!canLoad(context)) return
        // Glide.with(context) ties the request to the activity's lifecycle, so the request stops
        // when that activity is destroyed.
        Glide.with(context).load(url).into(imageView)
    }

    @JvmStatic
    fun load(context: Context, imageView: ImageView, url: String?, @DrawableRes defaultRes: Int) {
        // The load and loadImage overloads forward unchanged to the methods that do the work.
        loadWithDefault(context, imageView, url, defaultRes)
    }

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?) {
        load(context, imageView, url)
    }

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, @DrawableRes defaultRes: Int) {
        loadWithDefault(context, imageView, url, defaultRes)
    }

    /** An image from the app's resources. */
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, @DrawableRes resId: Int) {
        if (!canLoad(context)) return
        Glide.with(context).load(resId).into(imageView)
    }

    /** The default drawable stands in while loading and when the url fails or is empty. */
    @JvmStatic
    fun loadWithDefault(context: Context, imageView: ImageView, url: String?, @DrawableRes defaultRes: Int) {
        if (!canLoad(context)) return
        // In Glide, placeholder shows while loading, error after a failed load, and fallback when
        // the url is null; all three use defaultRes here.
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(defaultRes).error(defaultRes).fallback(defaultRes))
            .into(imageView)
    }

    /** Cropped to a circle. */
    @JvmStatic
    fun loadRounded(context: Context, imageView: ImageView, url: String?) {
        if (!canLoad(context)) return
        // circleCropTransform centre-crops the image to a square and masks it to a circle.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    @JvmStatic
    fun loadRoundedImage(context: Context, imageView: ImageView, url: String?) {
        loadRounded(context, imageView, url)
    }

    @JvmStatic
    fun loadRoundedImage(context: Context, imageView: ImageView, url: String?, @DrawableRes defaultRes: Int) {
        loadRoundedWithDefault(context, imageView, url, defaultRes)
    }

    @JvmStatic
    fun loadRoundedWithDefault(context: Context, imageView: ImageView, url: String?, @DrawableRes defaultRes: Int) {
        if (!canLoad(context)) return
        Glide.with(context).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes).fallback(defaultRes))
            .into(imageView)
    }

    /** A round avatar with the default avatar in its place until it loads. */
    @JvmStatic
    fun loadAvatar(context: Context, imageView: ImageView, url: String?) {
        // defaultAvatar serves as the placeholder, the error image and the null-url image alike.
        loadRoundedWithDefault(context, imageView, url, defaultAvatar)
    }

    /** An animated GIF from the app's resources. */
    @JvmStatic
    fun loadGif(context: Context, imageView: ImageView, @DrawableRes resId: Int) {
        if (!canLoad(context)) return
        Glide.with(context).asGif().load(resId).into(imageView)
    }

    /** Blocks until the bitmap is loaded: call it off the main thread. Null when it fails. */
    @JvmStatic
    fun loadBitmap(context: Context, url: String?): Bitmap? {
        return try {
            // The application context keeps the request from being cancelled along with an
            // activity. submit().get() waits for the bitmap, and an interrupted or failed wait is
            // logged and gives null.
            Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            Logger2.e("loadBitmap failed: $url, $e")
            null
        }
    }

    @JvmStatic
    fun loadBitmap(url: String?): Bitmap? = loadBitmap(AppUtils.getApplication(), url)

    /**
     * Downloads the image into the app's files and returns the file, or null when it fails.
     * Blocks: call it off the main thread.
     */
    @JvmStatic
    fun downloadImage(context: Context, url: String?): File? {
        // A null or empty url returns null before any request is made.
        if (url.isNullOrEmpty()) return null
        return try {
            // downloadOnly gives the file in Glide's disk cache; it is copied because Glide may
            // evict it from that cache later.
            val cached = Glide.with(context.applicationContext).downloadOnly().load(url).submit().get()
            val dir = File(context.filesDir, "images").apply { mkdirs() }
            // The name comes from the url's hash code in hex, so the same url always maps to one
            // file; a negative hash such as -1 becomes "ffffffff", giving img_ffffffff.
            val dest = File(dir, "img_" + Integer.toHexString(url.hashCode()))
            // copyTo returns the destination, so the copy is the result, and overwrite replaces an
            // earlier download with the same name.
            cached.copyTo(dest, overwrite = true)
        } catch (e: Exception) {
            Logger2.e("downloadImage failed: $url, $e")
            null
        }
    }

    /** Decodes a data URI ("data:image/png;base64,...") or a plain base64 string. */
    @JvmStatic
    fun decodeBitmap(data: String): Bitmap? {
        // substringAfter keeps the whole string when "base64," is absent, which is how plain
        // base64 input passes through unchanged.
        val base64 = data.substringAfter("base64,")
        // Invalid base64 makes Base64.decode throw IllegalArgumentException to the caller, and
        // bytes that aren't an image make decodeByteArray return null.
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** PNG bytes of the bitmap. */
    @JvmStatic
    fun bitmapToBytes(bitmap: Bitmap): ByteArray = compressBitmap(bitmap, Bitmap.CompressFormat.PNG, 100)

    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray {
        val out = ByteArrayOutputStream()
        // For JPEG and WEBP, quality runs from 0 to 100; PNG is lossless and ignores it.
        bitmap.compress(format, quality, out)
        return out.toByteArray()
    }

    /** Writes the bitmap as PNG to the app's external cache folder under fileName. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String) {
        // externalCacheDir is null when shared storage isn't available, and in that case the
        // internal cache folder is used.
        val dir = context.applicationContext.externalCacheDir ?: context.cacheDir
        try {
            // An existing file with that name is overwritten, and use closes the stream even if
            // compress throws.
            FileOutputStream(File(dir, fileName)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            // Failures are only logged, so the caller can't tell whether the file was written.
            Logger2.e("saveBitmap failed: $fileName, $e")
        }
    }

    /** Saves the bitmap to the album; onSaved runs once it is saved. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap, onSaved: () -> Unit) {
        saveToAlbum(context, bitmap, onSaved)
    }

    /** Saves the bitmap as a JPEG in the pictures album; onSaved runs once it is saved. */
    @JvmStatic
    fun saveToAlbum(context: Context, bitmap: Bitmap, onSaved: () -> Unit) {
        // A millisecond timestamp in the name keeps successive saves from sharing a display name.
        val name = "IMG_" + System.currentTimeMillis() + ".jpg"
        try {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // The RELATIVE_PATH column exists only from Android 10 (API 29), so older versions
                // insert the row without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            // If the media store refuses the insert or the stream can't be opened, the method
            // returns without calling onSaved.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: return
            // onSaved runs on the calling thread after the stream is closed.
            onSaved()
        } catch (e: Exception) {
            Logger2.e("saveToAlbum failed: $e")
        }
    }
}
