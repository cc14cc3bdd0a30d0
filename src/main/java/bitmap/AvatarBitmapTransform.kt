/*
 * Turns any bitmap Glide loads into a dimmed, blurred copy at the source's own size; outWidth and
 * outHeight are not used. All instances count as equal and share one cache key, so Glide keeps one
 * result per source.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an avatar into a darkened background: it is scaled down (SCALE) and back up with
 * filtering, which smears the details, then dimmed so text on it stays readable.
 */
class AvatarBitmapTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // E.g. 640×480 shrinks to 40×30 and is then stretched back; a side under 16 pixels still
        // gets 1 pixel.
        val smallWidth = (toTransform.width / SCALE).coerceAtLeast(1)
        val smallHeight = (toTransform.height / SCALE).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, smallWidth, smallHeight, true)
        val blurred = Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
        // createScaledBitmap can return its input when the sizes match, so the small copy is freed
        // only when it is neither the source nor the result.
        if (small !== toTransform && small !== blurred) {
            small.recycle()
        }
        val result = if (blurred.isMutable) blurred else blurred.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawColor(Color.argb(96, 0, 0, 0))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is AvatarBitmapTransform

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "bitmap.AvatarBitmapTransform"
        private const val SCALE = 16
    }
}
