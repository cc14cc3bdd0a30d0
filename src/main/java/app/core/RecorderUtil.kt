/*
 * Holds one MediaRecorder at a time plus the path of the current output file. currentAudioPath
 * creates that path lazily and keeps it, so repeated starts record into the same file until
 * discard clears it. startRecording and stopRecording record the start and stop times, and
 * recordDurationMillis computes the length from them. Failures in start or stop are logged, not
 * thrown, and leave mediaRecorder null.
 */
package app.core

import android.content.Context
import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File

/**
 * Records voice messages with the MediaRecorder (AAC in an MPEG-4 file) into a folder of the app's
 * cache. One file is current until it is discarded; the next recording then gets a new one.
 */
class RecorderUtil(private val context: Context, private val dirName: String) {

    /**
     * Non-null only between a successful start and the next stop or failure, so callers can use it
     * to tell whether recording is under way.
     */
    var mediaRecorder: MediaRecorder? = null
        private set

    private var currentPath: String? = null
    private var startedAt = 0L
    private var stoppedAt = 0L

    /** The file the recording goes to, or null when the cache folder can't be made. */
    fun currentAudioPath(): String? {
        currentPath?.let { return it }
        // Prefers the external cache folder and falls back to the internal one; the elvis return
        // covers the case where both are null.
        val dir = File(context.externalCacheDir ?: context.cacheDir ?: return null, dirName)
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        // The file name is the wall-clock milliseconds plus .m4a. Only the path is cached here;
        // the file itself is created by the recorder.
        return File(dir, "${System.currentTimeMillis()}.m4a").absolutePath.also { currentPath = it }
    }

    fun startRecording() {
        val path = currentAudioPath() ?: return
        // Releases any recorder left over from an earlier start, so only one recorder holds the
        // microphone.
        releaseRecorder()
        try {
            // MediaRecorder needs this order: source, output format, encoder and file, then
            // prepare and start. Any other order throws IllegalStateException.
            mediaRecorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(path)
                prepare()
                start()
            }
            startedAt = SystemClock.elapsedRealtime()
            // Clearing stoppedAt makes recordDurationMillis report 0 until stopRecording runs.
            stoppedAt = 0L
        } catch (e: Exception) {
            Logger2.error("start recording failed: ${e.message}")
            releaseRecorder()
            // A startedAt of 0 marks the failed start, so the duration stays 0.
            startedAt = 0L
        }
    }

    fun stopRecording() {
        val recorder = mediaRecorder ?: return
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded.
            Logger2.error("stop recording failed: ${e.message}")
        }
        // Recorded whether or not stop succeeded. A start at 10000 and a stop at 13500 give a
        // duration of 3500, while a start with no stop leaves stoppedAt at 0, below startedAt,
        // which gives 0.
        stoppedAt = SystemClock.elapsedRealtime()
        releaseRecorder()
    }

    /** Length of the last recording in milliseconds; 0 when none was made. */
    fun recordDurationMillis(): Long =
        if (startedAt == 0L || stoppedAt < startedAt) 0L else stoppedAt - startedAt

    /** Deletes the current file; the next recording gets a new one. */
    fun discard() {
        // The result of delete is ignored; a file that was never written is simply not there.
        currentPath?.let { File(it).delete() }
        currentPath = null
        startedAt = 0L
        stoppedAt = 0L
    }

    private fun releaseRecorder() {
        mediaRecorder?.release()
        mediaRecorder = null
    }
}
