/*
 * Abstract body that implementations back with an okio source and can move into a file on
 * fileSystem. cachedPathOrNull tells whether that has happened, and close releases whatever the
 * implementation holds.
 */
package app.filecache

import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem
import okio.Path

/**
 * A body whose bytes come from a source and can be moved to a file: read it through
 * [bufferedSource] or [openSource], or have it written out with [writeToTempFile].
 */
abstract class RealResponseBody : Closeable {

    /** Told about the body by whoever produced it; may be absent. */
    interface Listener

    /**
     * Listener declares no methods, so what it is told depends on the implementation.
     */
    abstract val listener: Listener?

    /** The file system that the cached file lives on. */
    abstract val fileSystem: FileSystem

    /** The file the body was written to, or null while it is still only a source. */
    abstract val cachedPathOrNull: Path?

    abstract val bufferedSource: BufferedSource

    abstract fun openSource(): BufferedSource

    /** Writes the body to a temporary file and returns its path. */
    abstract fun writeToTempFile(): Path
}
