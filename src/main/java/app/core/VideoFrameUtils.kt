/*
 * Reads duration metadata and the first frame through MediaMetadataRetriever, logging any runtime
 * failure and returning a fallback instead of throwing. The other duration methods all go through
 * getDurationSeconds, so its rounding and its zero-on-failure rule hold for each of them.
 */
package app.core

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/** Reads a video's length and frames. */
object VideoFrameUtils {

    /** The video's length in whole seconds, or 0 when it can't be read. */
    @JvmStatic
    @JvmOverloads
    fun getDurationSeconds(path: String?, retriever: MediaMetadataRetriever = MediaMetadataRetriever()): Int =
        try {
            retriever.setDataSource(path)
            // A missing or non-numeric duration entry becomes 0 ms; the integer division below
            // then drops the fraction, so 125400 ms gives 125.
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            (millis / 1000).toInt()
        } catch (e: RuntimeException) {
            Logger2.e("duration of $path: $e")
            0
        }

    /** The video's length in seconds; when it can't be read, onError runs and -1 is returned. */
    @JvmStatic
    fun getDurationSecondsOrDefault(path: String?, onError: () -> Unit): Int {
        val seconds = getDurationSeconds(path)
        // 0 covers both a read failure and a clip under one second: 800 ms divides down to 0, so
        // it also triggers onError and yields -1.
        if (seconds == 0) {
            onError()
            return -1
        }
        return seconds
    }

    /** The video's length in seconds (0 when unreadable). */
    @JvmStatic
    fun getDuration(path: String?): Int = getDurationSeconds(path)

    /** The video's first frame, or null when it can't be read. */
    @JvmStatic
    fun extractFrame(path: String?): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: RuntimeException) {
            Logger2.e("frame of $path: $e")
            null
        } finally {
            // Runs on success and failure alike, freeing the retriever before the bitmap or null
            // is returned.
            retriever.release()
        }
    }
}
