/*
 * Keeps a response body either as a live source or, after writeToTempFile, as a temporary file in
 * cacheDirectory, and from then on openSource reads that file. Every public operation locks this
 * instance and fails once close has run. close releases whichever of the source or the file is
 * held.
 */
package app.filecache

import app.util.closeQuietly
import java.io.File
import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer
import okio.use

/**
 * Holds a [BufferedSource] that can be written out to a temporary file in [cacheDirectory].
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal class FileCache(
    source: BufferedSource,
    private val cacheDirectory: File,
    override val listener: RealResponseBody.Listener?,
) : RealResponseBody() {

    init {
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    override val fileSystem: FileSystem get() = FileSystem.SYSTEM

    private var closed = false
    private var source: BufferedSource? = source
    private var cachedPath: Path? = null

    override val cachedPathOrNull: Path?
        get() = synchronized(this) {
            checkNotClosed()

            return cachedPath
        }

    override val bufferedSource: BufferedSource get() = openSource()

    override fun openSource(): BufferedSource = synchronized(this) {
        checkNotClosed()
        // Before caching, the original source is returned directly. After caching, the first call
        // reopens the file and later calls reuse that reader.
        if (source != null) return source as BufferedSource

        return fileSystem.source(cachedPath!!).buffer().also {
            source = it
        }
    }

    override fun writeToTempFile(): Path = synchronized(this) {
        checkNotClosed()

        if (cachedPath != null) return cachedPath!!

        val cachedPath = File.createTempFile("tmp", null, cacheDirectory).toOkioPath()
        fileSystem.sink(cachedPath).buffer().use {
            it.writeAll(source!!)
        }

        // Clearing source makes the next openSource read from the file instead of the drained
        // original.
        this.source = null
        this.cachedPath = cachedPath

        return cachedPath
    }

    @Throws(IOException::class)
    override fun close(): Unit = synchronized(this) {
        this.closed = true

        source?.closeQuietly()

        cachedPath?.let {
            fileSystem.delete(it)
        }
    }

    fun checkNotClosed() = check(!closed) { "closed" }

}
