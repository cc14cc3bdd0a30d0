/*
 * A Glide bitmap transformation that centre-crops to the requested size. Its cache key, equality
 * and hash all come from one constant ID, so Glide treats every instance as the same
 * transformation.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops an avatar to fill the target (centre crop), before it is blurred for a background. */
class AvatarTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing ID makes disk-cached results stored under the old key unreachable.
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is AvatarTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "transform.AvatarTransformation"
    }
}
